package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataWishGoodsTab;

/**
 * The server's reply for wish goods tab; its data is read by the callers as DataWishGoodsTab.
 */
public class ResponseWishGoodsTab extends BaseResponse<DataWishGoodsTab> {
}
