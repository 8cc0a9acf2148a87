/*
 * Callback contract through which noble page views report tab switches, item selection, purchases,
 * link opens, "more" clicks on a partition and login prompts to whoever drives the page.
 */
package com.solrino.person.noble.view;

import com.solrino.data.gift.goods.DataGoods;
import com.solrino.person.network.data.DataPayMarketInfo;

public interface NobleDramaActionExecutor {
    /**
     * Action codes passed as the int argument of onTabChanged and onGoodsPurchase.
     */
    int ACTION_FIRST = 1;
    int ACTION_SECOND = 2;
    int ACTION_THIRD = 3;

    void onTabChanged(int action);
    void onItemSelected(int position);
    void onGoodsPurchase(DataGoods goodsInfo, int action, DataPayMarketInfo rechargeInfo);
    void onLinkOpen(String bizType, String link);
    void onPartitionMore(long partitionId);
    void onLoginRequired();

}
