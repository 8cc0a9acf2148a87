/*
 * Callers read the getter that matches the rank they asked for and must expect null from the
 * others. Live, musician and entertainment share one type, DataAnchorRank, so one parsing path
 * serves all three. Gold master, fans group and PK each use a type of their own.
 */
package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.guard.DataFansGroupRespList;
import com.solrino.data.rank.DataFairyMasterRank;

/**
 * The current ranking of one rank id: only the block of the asked rank is filled.
 */
public class DataRankCommonDetailList implements BaseData {
    private DataAnchorRank liveRankResp;
    private DataAnchorRank musicianRankResp;
    private DataAnchorRank entertainmentRankResp;
    private DataFairyMasterRank goldMasterRankResp;
    private DataFansGroupRespList fansGroupRankResp;
    private DataPKRank pkRankResp;
    /**
     * Kept apart from the ruleUrl inside DataAnchorRank, so the anchor-type blocks carry a second
     * rule link of their own.
     */
    private String ruleUrl;

    public DataAnchorRank getLiveRankResp() {
        return liveRankResp;
    }

    public DataAnchorRank getMusicianRankResp() {
        return musicianRankResp;
    }

    public DataAnchorRank getEntertainmentRankResp() {
        return entertainmentRankResp;
    }

    public DataFairyMasterRank getGoldMasterRankResp() {
        return goldMasterRankResp;
    }

    public DataFansGroupRespList getFansGroupRankResp() {
        return fansGroupRankResp;
    }

    public DataPKRank getPkRankResp() {
        return pkRankResp;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }
}
