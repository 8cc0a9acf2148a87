package com.solrino.room.panel.pet.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for one page of pet grow records (PetGrowthRecordPresenter reads its pageData).
 */
public class ResponsePetGrowRecordData extends BaseResponse<ResponsePetGrowRecordListData> {
}
