package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

public class DataVoicePlayListTabResp implements BaseData {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
