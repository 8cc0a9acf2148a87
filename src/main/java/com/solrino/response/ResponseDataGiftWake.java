/*
 * BaseResponse typed to carry a DataGiftWake as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.gift.awake.DataGiftWake;

public class ResponseDataGiftWake extends BaseResponse<DataGiftWake> {
}
