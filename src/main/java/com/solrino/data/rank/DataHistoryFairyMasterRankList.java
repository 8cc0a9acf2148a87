/*
 * Has the same shape as the history anchor list, a date string plus a rank list, but here the list
 * field is named resp.
 */
package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

public class DataHistoryFairyMasterRankList implements BaseData {
    private String rankDate;
    private DataSearchAnchorRankList resp;

    public String getRankDate() {
        return rankDate;
    }

    public DataSearchAnchorRankList getResp() {
        return resp;
    }
}
