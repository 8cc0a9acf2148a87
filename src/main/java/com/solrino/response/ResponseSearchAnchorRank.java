package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseSearchAnchorRank extends BaseResponse<Object> {
}
