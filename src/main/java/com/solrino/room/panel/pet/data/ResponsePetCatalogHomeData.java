package com.solrino.room.panel.pet.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for pet catalog home data; its data is the ResponsePetCatalogData page that PetCatalogView.showCatalog takes.
 */
public class ResponsePetCatalogHomeData extends BaseResponse<ResponsePetCatalogData> {
}
