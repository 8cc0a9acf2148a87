package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The quick barrage array data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataQuickBarrageArray implements BaseData {

    private List<String> barrageArray;

    public List<String> getBarrageArray() {
        return barrageArray;
    }
}
