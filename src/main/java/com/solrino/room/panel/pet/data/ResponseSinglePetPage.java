package com.solrino.room.panel.pet.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for single pet page; its data is read by the callers as Object.
 */
public class ResponseSinglePetPage extends BaseResponse<Object> {
}
