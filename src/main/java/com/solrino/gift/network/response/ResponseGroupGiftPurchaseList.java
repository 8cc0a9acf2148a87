package com.solrino.gift.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.network.data.DataGroupGiftPurchaseList;

/**
 * The group purchases of the home page.
 */
public class ResponseGroupGiftPurchaseList extends BaseResponse<DataGroupGiftPurchaseList> {
}
