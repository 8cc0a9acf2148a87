/*
 * Carries one tab's id and subName through getters only; with no setters, unset fields read 0 and
 * null.
 */
package com.solrino.data.recommend;

import com.solrino.base.network.BaseData;

public class DataRecommendTab implements BaseData {
    private long id;
    private String subName;

    public long getId() {
        return id;
    }

    public String getSubName() {
        return subName;
    }
}
