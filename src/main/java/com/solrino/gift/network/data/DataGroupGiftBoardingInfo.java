/*
 * Holds a captain flag and a ship number, both read-only; false and 0 when never set.
 */
package com.solrino.gift.network.data;

import com.solrino.base.network.BaseData;

public class DataGroupGiftBoardingInfo implements BaseData {
    private boolean isCaptain;
    private long shipNo;

    public boolean isCaptain() {
        return isCaptain;
    }

    public long getShipNo() {
        return shipNo;
    }
}
