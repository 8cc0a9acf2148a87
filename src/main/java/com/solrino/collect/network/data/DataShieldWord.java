package com.solrino.collect.network.data;

import com.solrino.base.network.BaseData;

/**
 * The answer to adding a shielded word: the word as stored.
 */
public class DataShieldWord implements BaseData {
    private DataForbidWord userForbidWordResp;

    public DataForbidWord getUserForbidWordResp() {
        return userForbidWordResp;
    }
}
