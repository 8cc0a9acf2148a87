/*
 * BaseResponse typed to carry a DataGiftWakeCondition as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.gift.awake.DataGiftWakeCondition;

public class ResponseDataGiftWakeCondition extends BaseResponse<DataGiftWakeCondition> {
}
