package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseDarkModeResp extends BaseResponse<Object> {
}
