package com.solrino.gift.listener;

/**
 * A page that can open its gift panel on one gift of one tab, for one receiver.
 */
public interface IShowGiftPanel {
    void showGiftPanelLocateGift(long receiverUid, long goodsId, int tabId, int fromType);
}
