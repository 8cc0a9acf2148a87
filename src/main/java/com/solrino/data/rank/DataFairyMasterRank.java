package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

public class DataFairyMasterRank implements BaseData {
    private String deadline;
    private Object resp;
    private String ruleUrl;

    public String getDeadline() {
        return deadline;
    }

    public Object getResp() {
        return resp;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }
}
