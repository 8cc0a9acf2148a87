/*
 * Pairs a user id with an int operate value for that user's mic; both are read-only.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataMicMuteInfo implements BaseData {
    private int operate;
    private long uid;

    public int getOperate() {
        return operate;
    }

    public long getUid() {
        return uid;
    }
}
