package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

public class DataHistoryFairyMasterRankList implements BaseData {
    private long rankDate;
    private Object resp;

    public long getRankDate() {
        return rankDate;
    }

    public Object getResp() {
        return resp;
    }
}
