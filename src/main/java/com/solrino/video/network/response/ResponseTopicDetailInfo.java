package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.video.network.data.DataTopicDetailInfo;

/**
 * A BaseResponse carrying a DataTopicDetailInfo, which wraps the topic detail.
 */
public class ResponseTopicDetailInfo extends BaseResponse<DataTopicDetailInfo> {
}
