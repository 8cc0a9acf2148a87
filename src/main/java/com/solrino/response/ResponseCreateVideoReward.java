package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseCreateVideoReward extends BaseResponse<Object> {
}
