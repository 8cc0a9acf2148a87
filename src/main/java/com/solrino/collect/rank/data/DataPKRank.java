/*
 * The current PK ranking: one DataPKRankList under resp.
 */
package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;

public class DataPKRank implements BaseData {
    private DataPKRankList resp;

    public DataPKRankList getResp() {
        return resp;
    }
}
