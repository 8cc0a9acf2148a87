package com.solrino.room.gift.atlas.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for gift atlas list; its data is read by the callers as DataGiftAtlasList.
 */
public class ResponseGiftAtlasList extends BaseResponse<DataGiftAtlasList> {
}
