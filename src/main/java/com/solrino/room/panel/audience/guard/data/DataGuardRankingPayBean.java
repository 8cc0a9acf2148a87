package com.solrino.room.panel.audience.guard.data;

import com.solrino.data.gift.goods.DataGoods;
import java.io.Serializable;
import java.util.List;

/**
 * What joining an anchor's fans group costs: the price texts and the goods bought to join.
 */
public class DataGuardRankingPayBean implements Serializable {

    private DataGuardRankingPayTipResp fansGroupTipResp;
    private DataGoods goodsResp;
    private List<DataGoods> goodsList;

    public DataGuardRankingPayTipResp getFansGroupTipResp() {
        return fansGroupTipResp;
    }

    public DataGoods getGoodsResp() {
        return goodsResp;
    }

    public List<DataGoods> getGoodsList() {
        return goodsList;
    }
}
