/*
 * Ties the DataDramaGift payload to the shared BaseResponse envelope.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataDramaGift;

public class ResponseRadioDramaGift extends BaseResponse<DataDramaGift> {
}
