/*
 * Ties the DataRadioStatus payload to the shared BaseResponse envelope.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataRadioStatus;

public class ResponseRadioStatus extends BaseResponse<DataRadioStatus> {
}
