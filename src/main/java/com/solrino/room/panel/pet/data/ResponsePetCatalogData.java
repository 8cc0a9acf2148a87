package com.solrino.room.panel.pet.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for pet catalog data; its data is read by the callers as Object.
 */
public class ResponsePetCatalogData extends BaseResponse<Object> {
}
