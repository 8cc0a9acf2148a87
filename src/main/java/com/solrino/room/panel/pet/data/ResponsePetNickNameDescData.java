package com.solrino.room.panel.pet.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for pet nick name desc data; its data is read by the callers as Object.
 */
public class ResponsePetNickNameDescData extends BaseResponse<Object> {
}
