/*
 * One entry of the bindPropList in DataSuitDetailInfo: an item type and a lottie id.
 */
package com.solrino.data.decor;

import com.solrino.base.network.BaseData;

public class DataBindPropResp implements BaseData {
    private int itemType;
    private long lottieId;

    public int getItemType() {
        return itemType;
    }

    public long getLottieId() {
        return lottieId;
    }
}
