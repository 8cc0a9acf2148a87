package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataEnterRoomInfoMessageNew implements BaseData {
    private int type;

    public int getType() {
        return type;
    }
}
