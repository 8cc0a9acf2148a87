package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for guard seal record list; its data is read by the callers as Object.
 */
public class ResponseGuardSealRecordList extends BaseResponse<Object> {
}
