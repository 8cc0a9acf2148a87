package com.solrino.room.core.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.goods.DataGoods;

/**
 * The quick gift data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataQuickGift implements BaseData {

    private DataGoods goodsResp;
    private boolean showButton;
    private String icon;

    public DataGoods getGoodsResp() {
        return goodsResp;
    }

    public boolean isShowButton() {
        return showButton;
    }

    public String getIcon() {
        return icon;
    }
}
