package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseLiveStar extends BaseResponse<Object> {
}
