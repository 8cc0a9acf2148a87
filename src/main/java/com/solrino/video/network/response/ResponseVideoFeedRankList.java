package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.video.network.data.DataVideoFeedRankList;

/**
 * A BaseResponse carrying a DataVideoFeedRankList of ranked users and tip amounts.
 */
public class ResponseVideoFeedRankList extends BaseResponse<DataVideoFeedRankList> {
}
