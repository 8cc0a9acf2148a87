package com.solrino.room.panel.pet.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for single pet page; PetMainPresenter reads its data as DataSinglePetPage.
 */
public class ResponseSinglePetPage extends BaseResponse<DataSinglePetPage> {
}
