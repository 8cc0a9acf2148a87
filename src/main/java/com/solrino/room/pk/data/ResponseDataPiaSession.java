package com.solrino.room.pk.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for data pia session; its data is read by the callers as Object.
 */
public class ResponseDataPiaSession extends BaseResponse<Object> {
}
