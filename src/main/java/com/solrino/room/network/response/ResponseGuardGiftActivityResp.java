package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for guard gift activity resp; its data is read by the callers as Object.
 */
public class ResponseGuardGiftActivityResp extends BaseResponse<Object> {
}
