package com.solrino.room.core.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for start live; its data is read by the callers as Object.
 */
public class ResponseStartLive extends BaseResponse<Object> {
}
