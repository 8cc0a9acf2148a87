package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseUserInfo extends BaseResponse<Object> {
}
