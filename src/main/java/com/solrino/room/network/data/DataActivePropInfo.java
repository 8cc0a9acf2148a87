package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

/**
 * The active prop info data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataActivePropInfo implements BaseData {

    private long pendantId;

    public long getPendantId() {
        return pendantId;
    }
}
