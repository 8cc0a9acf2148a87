package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;

/**
 * The room pk match stage resp data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataRoomPkMatchStageResp implements BaseData {

    private String msg;
    private boolean matchChangeType;
    private boolean friendPkRejectType;

    public String getMsg() {
        return msg;
    }

    public boolean isMatchChangeType() {
        return matchChangeType;
    }

    public boolean isFriendPkRejectType() {
        return friendPkRejectType;
    }
}
