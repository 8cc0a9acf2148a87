/*
 * BaseResponse typed to carry a DataGoodsList as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.gift.goods.DataGoodsList;

public class ResponseGoods extends BaseResponse<DataGoodsList> {
}
