package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

/**
 * The guide time config info data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataGuideTimeConfigInfo implements BaseData {

    private int type;
    private long time;

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }
}
