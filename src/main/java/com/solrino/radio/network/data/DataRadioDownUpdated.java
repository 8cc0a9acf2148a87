package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;

/** When a downloaded set was last changed on the server, and the kind of change. */
public class DataRadioDownUpdated implements BaseData {

    private int type;
    private long updateTime;

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
