package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for traffic card home page; its data is read by the callers as Object.
 */
public class ResponseTrafficCardHomePage extends BaseResponse<Object> {
}
