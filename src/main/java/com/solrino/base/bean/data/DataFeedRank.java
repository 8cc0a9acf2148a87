package com.solrino.base.bean.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * One row of a novel's feeding rank: the reader and the amount they gave.
 */
public class DataFeedRank implements BaseData {
    private DataLogin userResp;
    private long amount;

    public DataLogin getUserResp() {
        return userResp;
    }

    public long getAmount() {
        return amount;
    }
}
