package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * One claim of a gift link: when and by whom.
 */
public class DataClaimItem implements BaseData {
    private String createTime;
    private DataLogin userResp;

    public String getCreateTime() {
        return createTime;
    }

    public DataLogin getUserResp() {
        return userResp;
    }
}
