package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.rank.DataSearchAnchorRankList;

/**
 * One current ranking (anchor, musician, entertainment): its rows, the deadline text shown when
 * it has none, its rule page and the period it covers.
 */
public class DataAnchorRank implements BaseData {
    private DataSearchAnchorRankList resp;
    private String deadline;
    private String ruleUrl;
    private String historyDate;

    public DataSearchAnchorRankList getResp() {
        return resp;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public String getHistoryDate() {
        return historyDate;
    }
}
