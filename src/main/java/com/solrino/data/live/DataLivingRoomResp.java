package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataLivingRoomResp implements BaseData {
    private int roomCount;

    public int getRoomCount() {
        return roomCount;
    }
}
