/*
 * Static helper that OnSimpleGiftOperationListener.onBuyTrafficCard forwards to, passing itself as
 * the callback along with the panel data and the selected id.
 */
package com.solrino.gift.listener;

import com.solrino.data.gift.DataAdvWarmGoodsPanel;

public final class GiftOperationHelper {
    /**
     * 购买流量卡事件回调
     *
     * @param warmPackResp   DataAdvWarmGoodsPanel
     * @param selectedFreeId selectedFreeId
     */
    public static void notifyBuyTrafficCard(OnGiftOperationListener callback, DataAdvWarmGoodsPanel warmPackResp, int selectedFreeId) {

    }

}
