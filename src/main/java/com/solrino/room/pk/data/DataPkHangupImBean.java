package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;

/**
 * The pk hangup im bean data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataPkHangupImBean implements BaseData {

    private boolean preparingHangup;

    public boolean isPreparingHangup() {
        return preparingHangup;
    }
}
