package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for PK task info; its data is read by the callers as Object.
 */
public class ResponsePKTaskInfo extends BaseResponse<Object> {
}
