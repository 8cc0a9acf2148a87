/*
 * Holds a combined gift's current progress as a long.
 */
package com.solrino.data.gift;

import com.solrino.base.network.BaseData;

public class DataCombinGiftProgress implements BaseData {
    private long currentProgress;

    public long getCurrentProgress() {
        return currentProgress;
    }
}
