/*
 * Ties the DataRadioCategoryDataList payload to the shared BaseResponse envelope.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataRadioCategoryDataList;

public class ResponseRadioCategoryDataList extends BaseResponse<DataRadioCategoryDataList> {
}
