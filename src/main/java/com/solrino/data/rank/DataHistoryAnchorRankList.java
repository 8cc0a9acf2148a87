package com.solrino.data.rank;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataHistoryAnchorRankList implements BaseData {
    private String rankDate;
    private List<Object> rankList;

    public String getRankDate() {
        return rankDate;
    }

    public List<Object> getRankList() {
        return rankList;
    }
}
