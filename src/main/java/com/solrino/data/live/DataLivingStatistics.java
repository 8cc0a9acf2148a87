package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataLivingStatistics implements BaseData {

    /**
     * The live's own contribution score, shown on the viewer's end page.
     */
    private long singleRankScore;

    public long getSingleRankScore() {
        return singleRankScore;
    }
}
