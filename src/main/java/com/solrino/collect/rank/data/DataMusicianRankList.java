/*
 * Wraps one DataSearchAnchorRankList, the row type DataAnchorRank also holds, under resp.
 */
package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.rank.DataSearchAnchorRankList;

public class DataMusicianRankList implements BaseData {
    private DataSearchAnchorRankList resp;

    public DataSearchAnchorRankList getResp() {
        return resp;
    }
}
