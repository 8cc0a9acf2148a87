/*
 * Pairs an int communicate status with a live room; both are read-only and default to 0 and null.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveRoomInfo;

public class DataPersonalCommunicateResp implements BaseData {
    private int communicateStatus;
    private DataLiveRoomInfo roomResp;

    public int getCommunicateStatus() {
        return communicateStatus;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }
}
