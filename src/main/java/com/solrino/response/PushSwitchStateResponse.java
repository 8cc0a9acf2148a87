package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class PushSwitchStateResponse extends BaseResponse<Object> {
}
