package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

/**
 * The PK gift rank list data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataPKGiftRankList implements BaseData {

    private List<DataPKRankGiftUserInfo> data;
    private String copywriting;
    private DataLogin anchorUserResp;

    public List<DataPKRankGiftUserInfo> getData() {
        return data;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public DataLogin getAnchorUserResp() {
        return anchorUserResp;
    }
}
