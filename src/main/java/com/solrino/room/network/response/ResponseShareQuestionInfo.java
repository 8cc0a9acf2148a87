package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for share question info; its data is read by the callers as Object.
 */
public class ResponseShareQuestionInfo extends BaseResponse<Object> {
}
