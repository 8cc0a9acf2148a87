/*
 * Holds a list of DataRankTabResp entries as a BaseData network object, with a plain getter and
 * setter that do no copying or null checks.
 */
package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.rank.DataRankTabResp;

import java.util.List;

/** 榜单类型实体 DataRankTabResp 的列表 */
public class DataDramaTabList implements BaseData {

    private List<DataRankTabResp> rankTabRespList;

    public List<DataRankTabResp> getRankTabRespList() {
        return rankTabRespList;
    }

    public void setRankTabRespList(List<DataRankTabResp> rankTabRespList) {
        this.rankTabRespList = rankTabRespList;
    }
}
