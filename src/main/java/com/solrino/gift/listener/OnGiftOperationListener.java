/*
 * Callback set for gift panel operations. It covers a successful gift order with its combo
 * counters, scene and room ids, plus traffic card purchase and click, draw card success, gift card
 * clicks, the present map, fragment dismissal and receiver notice clicks.
 * OnSimpleGiftOperationListener implements it and turns the order callback into display and report
 * hooks.
 */
package com.solrino.gift.listener;

import com.solrino.data.gift.DataAdvWarmGoodsPanel;
import com.solrino.data.gift.card.DataBigCardParam;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.page.drawcard.DrawCardParam;
import com.solrino.live.network.entity.data.DataLogin;

public interface OnGiftOperationListener {
    /**
     * 任一礼物订单创建成功事件回调
     */
    void onGiftOrderSendSuccess(DataGoods dataGoods, int doubleHitCount, int hitCount, long lun,
                                boolean isDoubleHit, boolean isDoubleHitEnd, long sceneId, boolean isDoubleHitting,
                                boolean isFromDrawCard, long giftReceiverId, int comboIndex, long roomId, long liveId);


    /**
     * 购买流量卡事件回调
     *
     * @param warmPackResp   DataAdvWarmGoodsPanel
     * @param selectedFreeId selectedFreeId
     */
    void onBuyTrafficCard(DataAdvWarmGoodsPanel warmPackResp, int selectedFreeId);


    /**
     * 单击流量卡事件回调
     */
    void onTrafficCardClick();


    /**
     * 抽卡成功回调
     *
     * @param param     drawCardParam
     * @param dataLogin 用户信息
     */
    void onDrawCardClickSuccess(DrawCardParam param, DataLogin dataLogin);

    /**
     * 点击礼物卡片事件回调
     *
     * @param goodsId 礼物id
     */
    void onGiftCardClick(long goodsId, long goodsType, int type, DataBigCardParam guideGift);

    /**
     * Carries the goods id, the receiving user and the gift name of one present.
     */
    void onGiftPresentMap(long goodsID, DataLogin giftReceiver, String giftName);

    void onGiftFragmentDismiss();

    void onReceiverNoticeClicked(long userId);
}
