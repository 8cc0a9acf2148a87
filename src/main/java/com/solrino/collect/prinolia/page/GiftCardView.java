package com.solrino.collect.prinolia.page;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.gift.awake.DataGiftWake;
import com.solrino.data.gift.awake.DataGiftWakeCondition;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;

/**
 * 礼物大卡页面可见内容
 *
 */
interface GiftCardView extends BaseView {
    /**
     * 礼物大卡展示
     *
     * @param giftCard 礼物大卡数据
     */
    void showBigCard(DataPrinoLiaBigCard giftCard);

    /**
     * 礼物大卡关闭
     *
     */
    void dismissCard();

    /**
     * 礼物大卡唤醒异常
     *
     */
    void showLoadError();

    /**
     * 礼物大卡唤醒成功
     *
     * @param result 唤醒结果
     */
    void showWakeResult(DataGiftWake result);

    /**
     * 礼物大卡唤醒条件
     *
     * @param fromFailure 是否从唤醒接口失败后跳转
     * @param condition   唤醒条件
     */
    void showWakeCondition(boolean fromFailure, DataGiftWakeCondition condition);
}
