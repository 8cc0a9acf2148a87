package com.solrino.common.analytics.data;

import com.solrino.base.network.BaseData;

/**
 * Who reports: the platform id (hid) and the device's ux id.
 */
public class UXIdentify implements BaseData {

    private String hid;
    private String uxid;

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public String getUxid() {
        return uxid;
    }

    public void setUxid(String uxid) {
        this.uxid = uxid;
    }
}
