package com.solrino.data.im;

import com.solrino.base.network.BaseData;

/**
 * The "GiftWinner" part of a live IM user info message.
 */
public class GiftWinnerInfo implements BaseData {
    // 1 when the sender won, as the other branch of LiveChatFactory reads it (optInt("isWinner") == 1)
    private int isWinner;

    public boolean isWinner() {
        return isWinner == 1;
    }
}
