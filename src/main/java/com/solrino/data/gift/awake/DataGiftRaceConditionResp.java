/*
 * Gives a race condition: a fragment's id, name and picture, the count needed and the stock held.
 */
package com.solrino.data.gift.awake;

import com.solrino.base.network.BaseData;

public class DataGiftRaceConditionResp implements BaseData {
    private int fragmentId;
    private String name;
    private String picUrl;
    /**
     * The needed count and the stock are both longs, and comparing them is left to callers.
     */
    private long raceNeedCount;
    private long stock;

    public int getFragmentId() {
        return fragmentId;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public long getRaceNeedCount() {
        return raceNeedCount;
    }

    public long getStock() {
        return stock;
    }
}
