package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;

public class ResponseLotteryDetail extends BaseResponse<Object> {
}
