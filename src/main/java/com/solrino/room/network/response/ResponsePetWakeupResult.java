package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for pet wakeup result; its data is read by the callers as Object.
 */
public class ResponsePetWakeupResult extends BaseResponse<Object> {
}
