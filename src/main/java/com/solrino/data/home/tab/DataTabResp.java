/*
 * Holds a tab response with a long id, a name and two int types, bizType and businessType.
 */
package com.solrino.data.home.tab;

import com.solrino.base.network.BaseData;

public class DataTabResp implements BaseData {
    private int bizType;
    /**
     * bizType and businessType are separate fields; only businessType has a setter, so
     * setBusinessType leaves getBizType unchanged.
     */
    private int businessType;
    private String name;

    public int getBizType() {
        return bizType;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private long id;

    public long getId() {
        return id;
    }
}
