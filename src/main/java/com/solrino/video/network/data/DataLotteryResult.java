package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;

/**
 * The answer to creating (or removing) a lottery: its id and a tip to show.
 */
public class DataLotteryResult implements BaseData {
    private long lotteryId;
    private String tips;

    public long getLotteryId() {
        return lotteryId;
    }

    public String getTips() {
        return tips;
    }
}
