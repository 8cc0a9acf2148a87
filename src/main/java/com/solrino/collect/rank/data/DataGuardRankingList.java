package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.guard.DataGuardRanking;
import java.util.List;

/**
 * One page of a guard (fans) ranking, the viewer's own row and the anchor's diamond total.
 */
public class DataGuardRankingList implements BaseData {
    private List<DataGuardRanking> data;
    private DataBottomResp bottomResp;
    private long totalDiamond;
    private int dataTotal;

    public List<DataGuardRanking> getData() {
        return data;
    }

    public DataBottomResp getBottomResp() {
        return bottomResp;
    }

    public long getTotalDiamond() {
        return totalDiamond;
    }

    public int getDataTotal() {
        return dataTotal;
    }
}
