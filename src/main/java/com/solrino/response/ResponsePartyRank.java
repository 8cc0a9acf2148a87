package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponsePartyRank extends BaseResponse<Object> {
}
