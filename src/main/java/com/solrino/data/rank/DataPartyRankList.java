package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

/**
 * The party rank's data: the ranked anchors sit in resp (the home rank tab's party list reads
 * resp.data).
 */
public class DataPartyRankList implements BaseData {
    private DataSearchAnchorRankList resp;

    public DataSearchAnchorRankList getResp() {
        return resp;
    }
}
