/*
 * A single-method callback that reports a selected bargain ship entry, which may be null.
 */
package com.solrino.gift.groupgift;

import com.solrino.gift.network.data.DataGroupBargainShipResp;

import org.jetbrains.annotations.Nullable;

public interface BargainShipCallback {
    void onBargainShipSelected(@Nullable DataGroupBargainShipResp selectedShip);
}
