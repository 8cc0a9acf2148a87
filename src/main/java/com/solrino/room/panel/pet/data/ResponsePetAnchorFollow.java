package com.solrino.room.panel.pet.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for pet anchor follow; PetMainPresenter reads its data as PetAnchorFollowData.
 */
public class ResponsePetAnchorFollow extends BaseResponse<PetAnchorFollowData> {
}
