package com.solrino.collect.giftpanel;

import com.solrino.data.gift.goods.DataGoodsList;
import com.solrino.data.gift.DataReGiftUsers;

/**
 * Hears GiftGoodsManager's loads: the users a gift can go to, and the goods list.
 */
public interface AnalyticsMapMerger {
    void onReGiftUsersLoaded(DataReGiftUsers users);

    void onGoodsListLoaded(DataGoodsList list);
}
