package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;

/**
 * The anchor a random PK match found, as the server returns it.
 */
public class DataRandomMatch implements BaseData {

    private DataPkUser userResp;

    public DataPkUser getUserResp() {
        return userResp;
    }
}
