package com.solrino.room.pk.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for random match; its data is read by the callers as Object.
 */
public class ResponseRandomMatch extends BaseResponse<Object> {
}
