package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataLivingStatistics implements BaseData {

    /** The viewer's contribution score in this live (shown on the live-end page when not 0). */
    private long singleRankScore;

    public long getSingleRankScore() {
        return singleRankScore;
    }
}
