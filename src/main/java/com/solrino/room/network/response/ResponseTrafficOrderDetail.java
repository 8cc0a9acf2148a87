package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for traffic order detail; its data is read by the callers as Object.
 */
public class ResponseTrafficOrderDetail extends BaseResponse<Object> {
}
