package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

/**
 * The mic end time data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataMicEndTime implements BaseData {

    private long communicateEndTime;
    private long communicateStartTime;

    public long getCommunicateEndTime() {
        return communicateEndTime;
    }

    public long getCommunicateStartTime() {
        return communicateStartTime;
    }
}
