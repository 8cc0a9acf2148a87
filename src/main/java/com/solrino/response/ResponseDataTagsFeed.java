package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseDataTagsFeed extends BaseResponse<Object> {
}
