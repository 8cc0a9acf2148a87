package com.solrino.room.sound.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for pia music; its data is read by the callers as Object.
 */
public class ResponsePiaMusic extends BaseResponse<Object> {
}
