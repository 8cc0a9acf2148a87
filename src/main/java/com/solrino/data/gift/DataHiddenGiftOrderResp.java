/*
 * Returns the lottie and mp4 resource ids of a hidden gift; each is 0 when not provided.
 */
package com.solrino.data.gift;

import com.solrino.base.network.BaseData;

public class DataHiddenGiftOrderResp implements BaseData {
    private long hiddenLottieId;
    private long hiddenMp4ResourceId;

    public long getHiddenLottieId() {
        return hiddenLottieId;
    }

    public long getHiddenMp4ResourceId() {
        return hiddenMp4ResourceId;
    }
}
