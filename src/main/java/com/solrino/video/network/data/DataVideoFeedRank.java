package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * One feed rank entry: a DataLogin user and a tip diamond amount. The amount is a boxed Long, so
 * it may be null.
 */
public class DataVideoFeedRank implements BaseData {
    private DataLogin userResp;
    private Long videoTipDiamond;

    public DataLogin getUserResp() {
        return userResp;
    }

    public Long getVideoTipDiamond() {
        return videoTipDiamond;
    }
}
