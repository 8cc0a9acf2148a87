/*
 * Ties the DataRadioDrama payload to the shared BaseResponse envelope.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.radio.DataRadioDrama;

public class ResponseRadioDrama extends BaseResponse<DataRadioDrama> {
}
