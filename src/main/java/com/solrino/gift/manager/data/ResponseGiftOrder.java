package com.solrino.gift.manager.data;

import com.solrino.base.network.BaseResponse;

/**
 * Reply to creating a gift order.
 */
public class ResponseGiftOrder extends BaseResponse<DataGiftOrderResp> {
}
