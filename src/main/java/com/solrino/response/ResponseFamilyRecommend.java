package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseFamilyRecommend extends BaseResponse<Object> {
}
