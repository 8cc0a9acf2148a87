package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseCreateNewTag extends BaseResponse<Object> {
}
