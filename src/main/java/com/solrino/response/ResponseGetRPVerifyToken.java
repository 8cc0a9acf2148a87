package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseGetRPVerifyToken extends BaseResponse<Object> {
}
