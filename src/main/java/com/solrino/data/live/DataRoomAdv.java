/*
 * Holds three read-only ad values: an entry message id, a plan id and warmAdvPos as an int. Their
 * order in the class has no effect.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataRoomAdv implements BaseData {
    private long entryMessageId;

    public long getEntryMessageId() {
        return entryMessageId;
    }

    private long planId;
    private int warmAdvPos;

    public long getPlanId() {
        return planId;
    }

    public int getWarmAdvPos() {
        return warmAdvPos;
    }
}
