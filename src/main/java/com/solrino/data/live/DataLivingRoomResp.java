package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataLivingRoomResp implements BaseData {
    private int roomCount;

    public int getRoomCount() {
        return roomCount;
    }

    private String myCollectLiving;
    private String myFocusLiving;

    public String getMyCollectLiving() {
        return myCollectLiving;
    }

    public String getMyFocusLiving() {
        return myFocusLiving;
    }
}
