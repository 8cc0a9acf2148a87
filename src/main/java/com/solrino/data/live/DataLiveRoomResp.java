/*
 * Wraps a single DataLiveRoomInfo, which reads null when absent.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataLiveRoomResp implements BaseData {
    private DataLiveRoomInfo roomResp;

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }
}
