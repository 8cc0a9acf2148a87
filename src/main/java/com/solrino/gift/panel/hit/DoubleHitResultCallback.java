package com.solrino.gift.panel.hit;

import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.goods.DataGoods;

/**
 * Results of the orders made from the double-hit (combo) panel.
 */
public interface DoubleHitResultCallback {
    void changeDoubleHitUi();

    void onCreateBackPackGiftOrderSuccess(DataBackpackItem backpackItem, int count);

    void onCreateGiftOrderSuccess(DataGoods goods, int count);

    void onCreateGiftOrderFail(String message);

    void onDismissDoubleHitPanel();
}
