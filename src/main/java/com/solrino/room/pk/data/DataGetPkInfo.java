package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.pk.DataPlayerPkInfo;

/**
 * The get pk info data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataGetPkInfo implements BaseData {

    private DataPlayerPkInfo userPkResp;

    public DataPlayerPkInfo getUserPkResp() {
        return userPkResp;
    }
}
