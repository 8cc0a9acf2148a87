package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseLowestPrice extends BaseResponse<Object> {
}
