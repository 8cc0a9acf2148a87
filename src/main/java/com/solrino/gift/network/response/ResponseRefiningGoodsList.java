package com.solrino.gift.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.network.data.DataRefiningGoodsList;

/**
 * The goods that can be refined or dissected.
 */
public class ResponseRefiningGoodsList extends BaseResponse<DataRefiningGoodsList> {
}
