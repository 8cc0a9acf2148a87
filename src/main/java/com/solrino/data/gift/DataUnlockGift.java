/*
 * Describes unlocking a gift: the goods id and name, a related goods name, a count, a long
 * threshold, a description and whether the gift can be sent.
 */
package com.solrino.data.gift;

import com.solrino.base.network.BaseData;

public class DataUnlockGift implements BaseData {
    private int count;
    private String desc;
    private long goodId;
    private String goodName;
    private String relationGoodName;
    /**
     * The threshold is a long and the count an int; nothing here compares them or sets canSend.
     */
    private long threshold;
    private boolean canSend;

    public int getCount() {
        return count;
    }

    public String getDesc() {
        return desc;
    }

    public long getGoodId() {
        return goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getRelationGoodName() {
        return relationGoodName;
    }

    public long getThreshold() {
        return threshold;
    }

    public boolean isCanSend() {
        return canSend;
    }
}
