package com.solrino.data.home.tag;

import com.solrino.base.network.BaseData;

public class DataPiaShowTag implements BaseData {
    private String name;
    private long piaShowId;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getPiaShowId() {
        return piaShowId;
    }

    public void setPiaShowId(long piaShowId) {
        this.piaShowId = piaShowId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
