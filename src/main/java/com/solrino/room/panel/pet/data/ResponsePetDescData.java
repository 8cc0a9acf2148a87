package com.solrino.room.panel.pet.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for pet desc data; its data is the PetDescData its callers read.
 */
public class ResponsePetDescData extends BaseResponse<PetDescData> {
}
