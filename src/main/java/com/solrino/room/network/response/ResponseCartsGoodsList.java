package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataCartBindList;

/**
 * The server's reply for carts goods list; its data is the DataCartBindList its callers read.
 */
public class ResponseCartsGoodsList extends BaseResponse<DataCartBindList> {
}
