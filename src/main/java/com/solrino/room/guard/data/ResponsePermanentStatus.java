package com.solrino.room.guard.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for permanent status; its data is read by the callers as Object.
 */
public class ResponsePermanentStatus extends BaseResponse<Object> {
}
