package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseRadioDramaFeeding extends BaseResponse<Object> {
}
