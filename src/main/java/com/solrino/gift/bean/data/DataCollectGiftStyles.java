/*
 * Ties one goods ID to its list of collect styles; it is the element type of the style list in
 * DataUserCollectGift.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataGoodsCollectStyle;
import java.util.List;

public class DataCollectGiftStyles implements BaseData {
    private long goodsId;
    private List<DataGoodsCollectStyle> giftStyleRespList;

    public long getGoodsId() {
        return goodsId;
    }

    public List<DataGoodsCollectStyle> getGiftStyleRespList() {
        return giftStyleRespList;
    }
}
