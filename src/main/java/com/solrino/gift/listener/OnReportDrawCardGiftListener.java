package com.solrino.gift.listener;

import com.solrino.data.gift.goods.DataGoods;

/**
 * Gives the draw-card report the playing progress of the host's player.
 */
public interface OnReportDrawCardGiftListener {
    int getCurrentPlayerProgress();

    /**
     * The host reports the draw-card gift sent on its content (the radio player reports it as a
     * gift send at the captured progress).
     */
    void reportGiftMessage(long contentId, long subContentId, long feeGold, int playerProgress, DataGoods goods, boolean isSendHiddenGift);
}
