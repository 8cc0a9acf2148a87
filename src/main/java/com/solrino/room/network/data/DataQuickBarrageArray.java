package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

/**
 * The quick barrage array data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataQuickBarrageArray implements BaseData {

    private Object barrageArray;

    public Object getBarrageArray() {
        return barrageArray;
    }
}
