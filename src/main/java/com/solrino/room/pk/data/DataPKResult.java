package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.pk.DataPlayerPkInfo;

/**
 * The PK result data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataPKResult implements BaseData {

    private int currPkScore;
    private DataPlayerPkInfo userPkResp;

    public int getCurrPkScore() {
        return currPkScore;
    }

    public DataPlayerPkInfo getUserPkResp() {
        return userPkResp;
    }
}
