/*
 * Order data that extends DataOrder with a goods id and four optional sub-responses: collectible
 * style, progress bar, hidden Lottie gift and extra goods data. goodsId is a public field read and
 * written directly. The other fields go through plain getters and setters that store references as
 * given.
 */
package com.solrino.gift.manager.data;

import com.solrino.data.common.DataOrder;
import com.solrino.data.gift.DataCombinGiftProgress;
import com.solrino.data.gift.DataGoodsCollectStyle;
import com.solrino.data.gift.DataHiddenGiftOrderResp;
import com.solrino.data.gift.goods.DataGoodsExtraBean;

/**
 * 礼物订单数据
 */
public class DataGiftOrderResp extends DataOrder {

    /**
     * Public and without accessors, unlike the other fields. It holds 0 until assigned.
     */
    public long goodsId;
    /**
     * 返回集合礼物数据
     */
    private DataGoodsCollectStyle collectibleGiftStyleResp;

    /**
     * 返回进度条数据
     */
    private DataCombinGiftProgress giftProgressResp;

    private DataHiddenGiftOrderResp hiddenLottieGiftResp;

    private DataGoodsExtraBean goodsExtraResp;

    public DataGoodsExtraBean getGoodsExtraResp() {
        return goodsExtraResp;
    }

    public void setGoodsExtraResp(DataGoodsExtraBean goodsExtraResp) {
        this.goodsExtraResp = goodsExtraResp;
    }

    public DataHiddenGiftOrderResp getHiddenLottieGiftResp() {
        return hiddenLottieGiftResp;
    }

    public void setHiddenLottieGiftResp(DataHiddenGiftOrderResp hiddenLottieGiftResp) {
        this.hiddenLottieGiftResp = hiddenLottieGiftResp;
    }

    public DataCombinGiftProgress getGiftProgressResp() {
        return giftProgressResp;
    }

    public void setGiftProgressResp(DataCombinGiftProgress giftProgressResp) {
        this.giftProgressResp = giftProgressResp;
    }

    public DataGoodsCollectStyle getCollectibleGiftStyleResp() {
        return collectibleGiftStyleResp;
    }

    public void setCollectibleGiftStyleResp(DataGoodsCollectStyle collectibleGiftStyleResp) {
        this.collectibleGiftStyleResp = collectibleGiftStyleResp;
    }


}
