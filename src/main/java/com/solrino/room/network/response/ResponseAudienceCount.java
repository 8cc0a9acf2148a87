package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for audience count; its data is read by the callers as Object.
 */
public class ResponseAudienceCount extends BaseResponse<Object> {
}
