package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseDataNum extends BaseResponse<Object> {
}
