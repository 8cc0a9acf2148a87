/*
 * Callbacks the guardian gift panel raises to dismiss, refresh, select goods, open the send area
 * or show another gift panel.
 */
package com.solrino.room.panel.audience.guard;

import com.solrino.data.gift.goods.DataGoods;

/**
 * 守护礼物监听事件
 */
public interface GuardianGiftPanelListener {
    void onDismissRequested();

    void onRefreshRequested();

    void onGoodsSelected(DataGoods dataGoods, int giftType);

    void onOpenSendArea();

    void onShowGiftPanel(int giftType, int packageId, int bizType);
}
