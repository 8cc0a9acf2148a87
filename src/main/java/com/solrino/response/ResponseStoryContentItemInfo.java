package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseStoryContentItemInfo extends BaseResponse<Object> {
}
