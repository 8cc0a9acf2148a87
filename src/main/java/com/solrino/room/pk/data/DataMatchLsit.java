package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The match lsit data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataMatchLsit implements BaseData {

    private List<DataPkUser> data;
    // Where the list came from; sent back with the invites made from it
    private int source;

    public List<DataPkUser> getData() {
        return data;
    }

    public int getSource() {
        return source;
    }
}
