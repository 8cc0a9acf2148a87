/*
 * BaseData holder with three nullable references: an order id string, extra goods data and hidden
 * Lottie gift data. Each is exposed through a plain getter and setter that store and return the
 * reference unchanged.
 */
package com.solrino.gift.manager.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataHiddenGiftOrderResp;
import com.solrino.data.gift.goods.DataGoodsExtraBean;

public class DataSendBackpackGift implements BaseData {
    private DataGoodsExtraBean goodsExtraResp;
    private DataHiddenGiftOrderResp hiddenLottieGiftResp;
    /**
     * A String, as in DataBackpackGachagoList, while the order creators pass order ids as long.
     */
    private String orderId;

    public DataGoodsExtraBean getGoodsExtraResp() {
        return goodsExtraResp;
    }

    public DataHiddenGiftOrderResp getHiddenLottieGiftResp() {
        return hiddenLottieGiftResp;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setGoodsExtraResp(DataGoodsExtraBean goodsExtraResp) {
        this.goodsExtraResp = goodsExtraResp;
    }

    public void setHiddenLottieGiftResp(DataHiddenGiftOrderResp hiddenLottieGiftResp) {
        this.hiddenLottieGiftResp = hiddenLottieGiftResp;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
