package com.solrino.room.liveplayservice;

import com.solrino.base.network.BaseData;

/**
 * A play-token request handed between the room and the play service (as JSON through the binder):
 * type 1 (LivePlayDataProvider.MODE_RETRY) asks the service to query the room info again.
 */
public class LivePlayTokenRequest implements BaseData {

    private int type;
    private long roomId;

    public LivePlayTokenRequest(int type, long roomId) {
        this.type = type;
        this.roomId = roomId;
    }

    public int getType() {
        return type;
    }

    public long getRoomId() {
        return roomId;
    }
}
