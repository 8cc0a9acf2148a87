/*
 * Ties the DataRadioCategoryList payload to the shared BaseResponse envelope.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataRadioCategoryList;

public class ResponseRadioCategoryList extends BaseResponse<DataRadioCategoryList> {
}
