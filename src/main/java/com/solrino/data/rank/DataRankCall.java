/*
 * A rank call record: the anchor's DataLogin data and a long time value whose unit this class does
 * not fix.
 */
package com.solrino.data.rank;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

public class DataRankCall implements BaseData {
    private DataLogin anchorResp;
    private long time;

    public DataLogin getAnchorResp() {
        return anchorResp;
    }

    public long getTime() {
        return time;
    }
}
