package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for pendant state; its data is read by the callers as Object.
 */
public class ResponsePendantState extends BaseResponse<Object> {
}
