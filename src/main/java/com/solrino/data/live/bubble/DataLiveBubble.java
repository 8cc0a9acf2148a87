/*
 * Read-only pair of goods id and pendant id; with no setters, both stay 0 unless filled from
 * outside the class.
 */
package com.solrino.data.live.bubble;

import com.solrino.base.network.BaseData;

public class DataLiveBubble implements BaseData {
    private long goodsId;
    private long pendantId;

    public long getGoodsId() {
        return goodsId;
    }

    public long getPendantId() {
        return pendantId;
    }
}
