package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

/**
 * The PK history list data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataPKHistoryList implements BaseData {

    private List roomPkHistoryResp;
    private DataLogin userResp;

    public List getRoomPkHistoryResp() {
        return roomPkHistoryResp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }
}
