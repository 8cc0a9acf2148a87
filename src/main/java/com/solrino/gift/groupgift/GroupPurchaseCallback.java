/*
 * A single-method callback that reports a selected group purchase entry, which may be null.
 */
package com.solrino.gift.groupgift;

import com.solrino.gift.network.data.DataGroupPurchaseBean;

import org.jetbrains.annotations.Nullable;

public interface GroupPurchaseCallback {
    void onPurchaseSelected(@Nullable DataGroupPurchaseBean selectedPurchase);
}
