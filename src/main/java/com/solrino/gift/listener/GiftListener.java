package com.solrino.gift.listener;

/**
 * Clicks of the gift lists handed up to the panel.
 */
public interface GiftListener {
    void onGiftCardClick(long giftCardId);

    void onUserAvatarClick(long uid);

    void onShowUserCard(long roomId, long uid, int from);

    void onPanelDismiss();
}
