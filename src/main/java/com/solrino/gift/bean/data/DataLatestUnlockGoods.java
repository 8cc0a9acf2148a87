/*
 * Holds two goods views: the latest unlocked goods as a DataGoods and a goods entry as a
 * DataBackpackItem; each is null when absent.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.goods.DataGoods;

public class DataLatestUnlockGoods implements BaseData {
    private DataGoods latestUnlockGoodsResp;
    private DataBackpackItem goodsResp;

    public DataGoods getLatestUnlockGoodsResp() {
        return latestUnlockGoodsResp;
    }

    public DataBackpackItem getGoodsResp() {
        return goodsResp;
    }
}
