/*
 * Holds two tab lists, one for rank tabs and one for reader rank tabs, plus a rule URL. Either
 * list may be null when not supplied.
 */
package com.solrino.data.rank;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataRankTabList implements BaseData {
    private List<DataRankTabResp> rankTabRespList;
    private List<DataRankTabResp> readerRankTabList;
    private String ruleUrl;

    public List<DataRankTabResp> getRankTabRespList() {
        return rankTabRespList;
    }

    public List<DataRankTabResp> getReaderRankTabList() {
        return readerRankTabList;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }
}
