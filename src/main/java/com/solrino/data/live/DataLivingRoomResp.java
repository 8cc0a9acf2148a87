package com.solrino.data.live;

import com.solrino.base.network.BaseData;

import java.util.List;

public class DataLivingRoomResp implements BaseData {
    private int roomCount;

    public int getRoomCount() {
        return roomCount;
    }

    private RoomAssembleList myCollectLiving;
    private RoomAssembleList myFocusLiving;

    public RoomAssembleList getMyCollectLiving() {
        return myCollectLiving;
    }

    public RoomAssembleList getMyFocusLiving() {
        return myFocusLiving;
    }

    /**
     * One section of living rooms (the followed or the collected ones), as the living entrance
     * cards read it.
     */
    public static class RoomAssembleList implements BaseData {
        private List<DataRoomAssembleResp> roomAssembleList;

        public List<DataRoomAssembleResp> getRoomAssembleList() {
            return roomAssembleList;
        }
    }
}
