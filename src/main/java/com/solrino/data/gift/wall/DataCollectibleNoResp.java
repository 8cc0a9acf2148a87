/*
 * Gives the latest collectible number as a string and whether numbering is supported.
 */
package com.solrino.data.gift.wall;

import com.solrino.base.network.BaseData;

public class DataCollectibleNoResp implements BaseData {
    private String latestCollectibleNo;
    private boolean supportNo;

    public String getLatestCollectibleNo() {
        return latestCollectibleNo;
    }

    public boolean isSupportNo() {
        return supportNo;
    }
}
