package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

/**
 * The live assemble list data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataLiveAssembleList implements BaseData {

    private DataRoomAssembleModelBean recommendLiving;
    private DataRoomAssembleModelBean myFocusLiving;
    private DataRoomAssembleModelBean myCollectLiving;
    private DataRoomAssembleModelBean beforeLiving;
    private DataRoomAssembleModelBean finishedLiving;
    private int roomCount;

    public DataRoomAssembleModelBean getRecommendLiving() {
        return recommendLiving;
    }

    public DataRoomAssembleModelBean getMyFocusLiving() {
        return myFocusLiving;
    }

    public DataRoomAssembleModelBean getMyCollectLiving() {
        return myCollectLiving;
    }

    public DataRoomAssembleModelBean getBeforeLiving() {
        return beforeLiving;
    }

    public DataRoomAssembleModelBean getFinishedLiving() {
        return finishedLiving;
    }

    public int getRoomCount() {
        return roomCount;
    }
}
