package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for start PK; its data is read by the callers as Object.
 */
public class ResponseStartPK extends BaseResponse<Object> {
}
