/*
 * Ties the DataRadioDanmakuFilter payload to the shared BaseResponse envelope.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataRadioDanmakuFilter;

public class ResponseRadioDanmaduFilter extends BaseResponse<DataRadioDanmakuFilter> {
}
