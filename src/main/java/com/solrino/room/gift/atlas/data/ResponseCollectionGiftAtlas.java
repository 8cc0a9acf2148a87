package com.solrino.room.gift.atlas.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for collection gift atlas; its data is read by the callers as DataGiftCollectionResp.
 */
public class ResponseCollectionGiftAtlas extends BaseResponse<DataGiftCollectionResp> {
}
