/*
 * Pairs a goods id with a goods count; both are read-only and zero when never set.
 */
package com.solrino.gift.manager.data;

import com.solrino.base.network.BaseData;

public class DataClaimedInfo implements BaseData {
    private long goodsId;
    private int goodsNum;

    public long getGoodsId() {
        return goodsId;
    }

    public int getGoodsNum() {
        return goodsNum;
    }
}
