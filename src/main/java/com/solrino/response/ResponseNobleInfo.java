package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseNobleInfo extends BaseResponse<Object> {
}
