package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

/**
 * The host is online info data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataHostIsOnlineInfo implements BaseData {

    private boolean hostOnLine;

    public boolean isHostOnLine() {
        return hostOnLine;
    }
}
