package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for crown change good; its data is read by the callers as Object.
 */
public class ResponseCrownChangeGood extends BaseResponse<Object> {
}
