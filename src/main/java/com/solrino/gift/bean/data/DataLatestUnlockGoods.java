package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.goods.DataGoods;

public class DataLatestUnlockGoods implements BaseData {
    private DataGoods latestUnlockGoodsResp;
    private DataGoods goodsResp;

    public DataGoods getLatestUnlockGoodsResp() {
        return latestUnlockGoodsResp;
    }

    public DataGoods getGoodsResp() {
        return goodsResp;
    }
}
