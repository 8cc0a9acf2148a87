package com.solrino.room.core.bean;

import com.solrino.base.network.BaseData;

/**
 * The switch2 live mode data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataSwitch2LiveMode implements BaseData {

    private long toRoomId;

    public long getToRoomId() {
        return toRoomId;
    }
}
