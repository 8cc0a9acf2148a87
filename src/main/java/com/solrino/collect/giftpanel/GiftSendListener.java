package com.solrino.collect.giftpanel;

import com.solrino.data.gift.goods.DataGoods;

/**
 * BaseGiftSender turns donateSize and giftComboCount into the gift's count and doubleCount.
 */
public interface GiftSendListener {
    /**
     *  @param targetId 接收礼物ID
     */
    void onTargetIdChanged(long targetId);
    /**
     * 发送礼物
     * @param isBackpackSend 是否背包送礼
     * @param isWholeMicro 是否全麦
     * @param sourceExperiment 商品实验ID
     */
    void sendGift(DataGoods gift, int donateSize, int giftComboCount, long lun, boolean isFreeGift, boolean isBackpackSend, long roomId, boolean isWholeMicro, String sourceExperiment);

}
