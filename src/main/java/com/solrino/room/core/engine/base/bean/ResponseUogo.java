package com.solrino.room.core.engine.base.bean;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for uogo; its data is read by the callers as Object.
 */
public class ResponseUogo extends BaseResponse<Object> {
}
