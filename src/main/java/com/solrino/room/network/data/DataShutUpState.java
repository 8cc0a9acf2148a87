package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

/**
 * The shut up state data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataShutUpState implements BaseData {

    private boolean shutUpType;
    private long forbidUid;
    private boolean status;

    public boolean isShutUpType() {
        return shutUpType;
    }

    public long getForbidUid() {
        return forbidUid;
    }

    public boolean isStatus() {
        return status;
    }
}
