package com.solrino.data.decor;

import com.solrino.base.network.BaseData;

/**
 * One buyer of a suit, shown in the skin buyer carousel as name and fan count.
 */
public class DataSuitFunInfo implements BaseData {
    private String userName;
    private String fansNum;

    public String getUserName() {
        return userName;
    }

    public String getFansNum() {
        return fansNum;
    }
}
