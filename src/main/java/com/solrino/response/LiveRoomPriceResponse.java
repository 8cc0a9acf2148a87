package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class LiveRoomPriceResponse extends BaseResponse<Object> {
}
