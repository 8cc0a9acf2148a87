package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The match lsit data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataMatchLsit implements BaseData {

    private List<DataPkUser> data;

    public List<DataPkUser> getData() {
        return data;
    }
}
