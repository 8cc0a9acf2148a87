package com.solrino.gift.bean.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.bean.data.DataGiftCardInfoResp;

/**
 * The gift cards of a receiver.
 */
public class ResponseGiftCardInfo extends BaseResponse<DataGiftCardInfoResp> {
}
