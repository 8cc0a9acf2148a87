package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

/**
 * The guard task tab info data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataGuardTaskTabInfo implements BaseData {

    private String name;
    private long doneNum;
    private long unDoneNum;

    public String getName() {
        return name;
    }

    public long getDoneNum() {
        return doneNum;
    }

    public long getUnDoneNum() {
        return unDoneNum;
    }
}
