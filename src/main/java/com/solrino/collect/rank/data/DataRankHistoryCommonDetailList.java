/*
 * Mirrors DataRankCommonDetailList for the last period. Live and gold master switch to their
 * history types, and PK switches to DataHistoryPKRankList, which adds a rankDate. There is no
 * fans-group block and no top-level ruleUrl.
 */
package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.rank.DataHistoryAnchorRankList;
import com.solrino.data.rank.DataHistoryFairyMasterRankList;

/**
 * The last period's ranking of one rank id: only the block of the asked rank is filled.
 */
public class DataRankHistoryCommonDetailList implements BaseData {
    private DataHistoryAnchorRankList liveRankResp;
    /**
     * Musician and entertainment reuse the current-period DataAnchorRank, so their covered period
     * comes from its historyDate.
     */
    private DataAnchorRank musicianRankResp;
    private DataAnchorRank entertainmentRankResp;
    private DataHistoryFairyMasterRankList goldMasterRankResp;
    private DataHistoryPKRankList pkRankResp;

    public DataHistoryAnchorRankList getLiveRankResp() {
        return liveRankResp;
    }

    public DataAnchorRank getMusicianRankResp() {
        return musicianRankResp;
    }

    public DataAnchorRank getEntertainmentRankResp() {
        return entertainmentRankResp;
    }

    public DataHistoryFairyMasterRankList getGoldMasterRankResp() {
        return goldMasterRankResp;
    }

    public DataHistoryPKRankList getPkRankResp() {
        return pkRankResp;
    }
}
