package com.solrino.gift.bean.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.bean.data.DataTarotDetail;

/**
 * The detail of one tarot card.
 */
public class ResponseTarotDetail extends BaseResponse<DataTarotDetail> {
}
