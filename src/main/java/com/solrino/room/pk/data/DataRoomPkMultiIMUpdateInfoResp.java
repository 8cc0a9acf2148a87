package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;

/**
 * The room pk multi IM update info resp data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataRoomPkMultiIMUpdateInfoResp implements BaseData {

    private String msg;
    private DataRoomPkResp roomPkResp;

    public String getMsg() {
        return msg;
    }

    public DataRoomPkResp getRoomPkResp() {
        return roomPkResp;
    }
}
