/*
 * Asks the host to open the gift panel for a target user.
 */
package com.solrino.room.gift.member;

/**
 * 展示礼物面板
 */
public interface GiftPanelCallback {
    void onShowGiftPanel(long targetUid, int position);
}
