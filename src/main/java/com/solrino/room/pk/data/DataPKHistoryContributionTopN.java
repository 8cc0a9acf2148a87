package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * The PK history contribution top n data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataPKHistoryContributionTopN implements BaseData {

    private boolean mvp;
    private DataLogin userResp;

    public boolean isMvp() {
        return mvp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }
}
