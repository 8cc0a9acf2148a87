package com.solrino.room.core.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for force end warn; its data is read by the callers as Object.
 */
public class ResponseForceEndWarn extends BaseResponse<Object> {
}
