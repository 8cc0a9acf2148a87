package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseConfigurationSub extends BaseResponse<Object> {
}
