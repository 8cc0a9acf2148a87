package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.wall.DataPrinoLiaCard;
import com.solrino.live.network.entity.data.DataLogin;

public class DataGiftAtlas implements BaseData {
    private int tabId;
    private DataLogin userResp;
    private DataGoods goodsResp;
    private DataPrinoLiaCard giftCardResp;

    public int getTabId() {
        return tabId;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public DataGoods getGoodsResp() {
        return goodsResp;
    }

    public DataPrinoLiaCard getGiftCardResp() {
        return giftCardResp;
    }
}
