package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for traffic card gold balance; its data is read by the callers as Object.
 */
public class ResponseTrafficCardGoldBalance extends BaseResponse<Object> {
}
