/*
 * Wraps an anchor rank list with a deadline string and a rule URL. The ranked entries themselves
 * sit in the data list of resp.
 */
package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

public class DataFairyMasterRank implements BaseData {
    private String deadline;
    private DataSearchAnchorRankList resp;
    private String ruleUrl;

    public String getDeadline() {
        return deadline;
    }

    public DataSearchAnchorRankList getResp() {
        return resp;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }
}
