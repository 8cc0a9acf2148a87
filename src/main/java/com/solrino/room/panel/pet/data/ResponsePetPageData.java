package com.solrino.room.panel.pet.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for pet page data; PetMainPresenter reads its data as PetPageData.
 */
public class ResponsePetPageData extends BaseResponse<PetPageData> {
}
