package com.solrino.data.common;

import com.solrino.base.network.BaseResponse;

public class ResponseCreateAudioReward extends BaseResponse<Object> {
}
