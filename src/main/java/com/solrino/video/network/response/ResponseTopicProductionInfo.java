package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.home.DataHomeTopicContent;

/**
 * A BaseResponse typed to carry a home module DataHomeTopicContent.
 */
public class ResponseTopicProductionInfo extends BaseResponse<DataHomeTopicContent> {
}
