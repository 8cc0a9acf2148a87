package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for audience rank; its data is read by the callers as Object.
 */
public class ResponseAudienceRank extends BaseResponse<Object> {
}
