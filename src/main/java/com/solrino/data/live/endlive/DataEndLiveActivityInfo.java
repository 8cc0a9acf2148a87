package com.solrino.data.live.endlive;

import com.solrino.base.network.BaseData;

public class DataEndLiveActivityInfo implements BaseData {
    private long id;
    private String scheme;
    private int type;

    public long getId() {
        return id;
    }

    public String getScheme() {
        return scheme;
    }

    public int getType() {
        return type;
    }
}
