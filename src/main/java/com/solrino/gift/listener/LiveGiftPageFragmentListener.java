/*
 * Host calls the live room gift page uses: user cards, red packets, the PK id and the audience
 * panel.
 */
package com.solrino.gift.listener;

/**
 * 直播间礼物页面交互接口
 */
public interface LiveGiftPageFragmentListener {
    void showUserCard(long uid, String from);

    void clickRedPacketGift(long giftId);

    long getCurrentPKId();

    void openAudiencePanel(int type, int index);
}
