/*
 * Holds a backpack entry's unclaimed number, which is 0 when not filled.
 */
package com.solrino.data.gift;

import com.solrino.base.network.BaseData;

public class DataUnclaimedInfo implements BaseData {
    private int number;

    public int getNumber() {
        return number;
    }
}
