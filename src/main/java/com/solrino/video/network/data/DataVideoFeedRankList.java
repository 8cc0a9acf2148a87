package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * Holds the DataVideoFeedRank list that ResponseVideoFeedRankList carries. The list is null until
 * set.
 */
public class DataVideoFeedRankList implements BaseData {
    private List<DataVideoFeedRank> videoTipRespList;

    public List<DataVideoFeedRank> getVideoTipRespList() {
        return videoTipRespList;
    }
}
