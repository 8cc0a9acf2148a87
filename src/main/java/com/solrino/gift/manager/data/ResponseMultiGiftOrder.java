package com.solrino.gift.manager.data;

import com.solrino.base.network.BaseResponse;

/**
 * Reply to creating a batch of gift orders.
 */
public class ResponseMultiGiftOrder extends BaseResponse<DataMultiGiftOrderResp> {
}
