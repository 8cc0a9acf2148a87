/*
 * Pairs a level response with an awake response; both are read-only and null when never set.
 */
package com.solrino.gift.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.awake.DataGoodsAwakeResp;
import com.solrino.data.gift.awake.DataGoodsLevelResp;

public class DataGiftLevelAndAwakeInfo implements BaseData {
    private DataGoodsLevelResp goodsLevelResp;
    private DataGoodsAwakeResp goodsAwakeResp;

    /**
     * Returns the stored object itself, not a copy.
     */
    public DataGoodsLevelResp getGoodsLevelResp() {
        return goodsLevelResp;
    }

    public DataGoodsAwakeResp getGoodsAwakeResp() {
        return goodsAwakeResp;
    }
}
