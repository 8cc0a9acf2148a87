/*
 * The server's reply for wish goods list; its data holds the goods as DataGoods.
 */
package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataWishGoodsList;

public class ResponseWishGoodsList extends BaseResponse<DataWishGoodsList> {
}
