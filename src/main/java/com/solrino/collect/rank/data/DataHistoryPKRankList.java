/*
 * A past PK ranking: the rankDate string plus the same DataPKRankList rows that DataPKRank
 * carries.
 */
package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;

public class DataHistoryPKRankList implements BaseData {
    private String rankDate;
    private DataPKRankList resp;

    public String getRankDate() {
        return rankDate;
    }

    public DataPKRankList getResp() {
        return resp;
    }
}
