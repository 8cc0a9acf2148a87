package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.goods.DataGoods;

import java.util.List;

/** The gifts of a drama's play page; the first one's picture plays as the gift effect. */
public class DataDramaGift implements BaseData {

    private List<DataGoods> goodsResps;

    public List<DataGoods> getGoodsResps() {
        return goodsResps;
    }
}
