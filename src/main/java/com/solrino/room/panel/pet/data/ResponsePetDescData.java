package com.solrino.room.panel.pet.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for pet desc data; its data is read by the callers as Object.
 */
public class ResponsePetDescData extends BaseResponse<Object> {
}
