package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for crown goods list; its data is read by the callers as Object.
 */
public class ResponseCrownGoodsList extends BaseResponse<Object> {
}
