package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;

/**
 * The PK match start data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataPKMatchStart implements BaseData {

    private String msg;
    private long showTime;

    public String getMsg() {
        return msg;
    }

    public long getShowTime() {
        return showTime;
    }
}
