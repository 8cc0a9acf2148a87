package com.solrino.gift.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.network.data.DataGroupPurchaseResp;

/**
 * A group purchase found by search.
 */
public class ResponseGroupGiftSearchPurchase extends BaseResponse<DataGroupPurchaseResp> {
}
