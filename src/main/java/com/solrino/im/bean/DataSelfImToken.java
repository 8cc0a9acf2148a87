package com.solrino.im.bean;

import com.solrino.base.network.BaseData;

/**
 * The user's own IM token and the uid it was issued for.
 */
public class DataSelfImToken implements BaseData {

    private String selfImToken;
    private long u;

    public String getSelfImToken() {
        return selfImToken;
    }

    public long getU() {
        return u;
    }
}
