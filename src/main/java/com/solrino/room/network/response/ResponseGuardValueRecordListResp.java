package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for guard value record list resp; its data is read by the callers as Object.
 */
public class ResponseGuardValueRecordListResp extends BaseResponse<Object> {
}
