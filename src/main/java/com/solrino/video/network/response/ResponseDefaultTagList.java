package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;

public class ResponseDefaultTagList extends BaseResponse<Object> {
}
