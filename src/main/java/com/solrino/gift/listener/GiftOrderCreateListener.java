/*
 * Callback for gift order creation: separate success methods for backpack items and for ordinary
 * goods, plus cancel, failure and error signals and a request to refresh the backpack goods list.
 */
package com.solrino.gift.listener;

import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.goods.DataGoods;

public interface GiftOrderCreateListener {


    /**
     * backpack gift order created successfully
     */
    void onCreateBackPackGiftOrderSuccess(DataBackpackItem dataBackPackItem, int randomValue);

    void onCreateGiftOrderSuccess(DataGoods dataGoods, int option);

    void onOrderCancel();

    void onGiftOrderFail(DataGoods dataGoods, String errorUrl);

    void onOrderError(String errorCode);

    void refreshBackAllGoodsListData(boolean showLoading);
}
