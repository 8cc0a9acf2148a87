package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;

public class ResponseSearchTopicContent extends BaseResponse<Object> {
}
