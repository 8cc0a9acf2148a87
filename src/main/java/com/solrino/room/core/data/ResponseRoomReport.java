package com.solrino.room.core.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for room report; its data is read by the callers as Object.
 */
public class ResponseRoomReport extends BaseResponse<Object> {
}
