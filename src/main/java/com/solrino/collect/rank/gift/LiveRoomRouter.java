package com.solrino.collect.rank.gift;

import com.solrino.gift.bean.data.DataGiftRank;

/**
 * What GiftRankMainFragment asks of the sheet that hosts it (GiftRankDialog): show the refreshing
 * animation, take the loaded rank for its header, and close once a room is opened.
 */
public interface LiveRoomRouter {

    void showRefreshingAnim();

    void refreshWithData(DataGiftRank data);

    void dismissSelf();
}
