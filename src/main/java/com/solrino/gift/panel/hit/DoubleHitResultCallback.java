package com.solrino.gift.panel.hit;

import com.solrino.data.gift.DataBackpackItem;

/**
 * Results of the orders made from the double-hit (combo) panel.
 */
public interface DoubleHitResultCallback {
    void changeDoubleHitUi();

    void onCreateBackPackGiftOrderSuccess(DataBackpackItem backpackItem, int count);

    void onCreateGiftOrderFail(String message);

    void onDismissDoubleHitPanel();
}
