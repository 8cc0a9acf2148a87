package com.solrino.gift.bean.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.bean.data.DataGoodsListNew;

/**
 * The goods of one tab of the gift panel.
 */
public class ResponseGoodsNew extends BaseResponse<DataGoodsListNew> {
}
