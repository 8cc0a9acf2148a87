package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;

/**
 * The PK double bonus task data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataPKDoubleBonusTask implements BaseData {

    private long pi;
    private String brt;

    public long getPi() {
        return pi;
    }

    public String getBrt() {
        return brt;
    }
}
