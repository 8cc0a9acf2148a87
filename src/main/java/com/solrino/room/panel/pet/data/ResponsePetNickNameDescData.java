package com.solrino.room.panel.pet.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for pet nick name desc data; PetMainPresenter reads its data as PetNickNameDescData.
 */
public class ResponsePetNickNameDescData extends BaseResponse<PetNickNameDescData> {
}
