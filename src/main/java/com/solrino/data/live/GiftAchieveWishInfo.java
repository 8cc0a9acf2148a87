package com.solrino.data.live;

import com.solrino.base.network.BaseData;

/**
 * The wish part of a live IM user info message.
 */
public class GiftAchieveWishInfo implements BaseData {
    // 0: not achieved (default), 1: achieved, as in DataGoodsExtraBean
    private int isAchieveWish;

    public boolean isAchieveWish() {
        return isAchieveWish == 1;
    }
}
