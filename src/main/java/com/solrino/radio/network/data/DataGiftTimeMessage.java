package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsExtraBean;

/**
 * One gift message of DataGiftMessage: the goods, their extra data and the play time (ms) it is shown at;
 * isShow is set once it has been shown.
 */
public class DataGiftTimeMessage implements BaseData {
    private DataGoods goodsResp;
    private DataGoodsExtraBean goodsExtraResp;
    private long relativeTime;
    public boolean isShow;

    public DataGoods getGoodsResp() {
        return goodsResp;
    }

    public DataGoodsExtraBean getGoodsExtraResp() {
        return goodsExtraResp;
    }

    public long getRelativeTime() {
        return relativeTime;
    }
}
