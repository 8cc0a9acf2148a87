package com.solrino.room.panel.audience.guard.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * The fans group bottom resp data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataFansGroupBottomResp implements BaseData {

    private DataLogin userResp;
    private String desc;

    public DataLogin getUserResp() {
        return userResp;
    }

    public String getDesc() {
        return desc;
    }
}
