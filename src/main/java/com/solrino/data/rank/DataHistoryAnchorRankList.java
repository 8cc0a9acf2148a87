/*
 * Pairs a rank date string with the anchor rank list for that date; both are read-only.
 */
package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

public class DataHistoryAnchorRankList implements BaseData {
    private String rankDate;
    private DataSearchAnchorRankList rankList;

    public String getRankDate() {
        return rankDate;
    }

    public DataSearchAnchorRankList getRankList() {
        return rankList;
    }
}
