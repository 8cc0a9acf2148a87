/*
 * Carries two ids, decorLottieId and goodsId, as read-only longs; the class never assigns them, so
 * they read 0 unless filled from outside.
 */
package com.solrino.data.im;

import com.solrino.base.network.BaseData;

public class DataIMDecor implements BaseData {
    private long decorLottieId;
    private long goodsId;

    public long getDecorLottieId() {
        return decorLottieId;
    }

    public long getGoodsId() {
        return goodsId;
    }
}
