package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseUseDecorationResult extends BaseResponse<Object> {
}
