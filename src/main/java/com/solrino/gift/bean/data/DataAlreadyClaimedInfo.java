/*
 * Holds one claimed-info object, which can be read here but which no method of this class sets.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import com.solrino.gift.manager.data.DataClaimedInfo;

public class DataAlreadyClaimedInfo implements BaseData {
    private DataClaimedInfo claimedInfo;

    public DataClaimedInfo getClaimedInfo() {
        return claimedInfo;
    }
}
