/*
 * Ties the DataRadioCalender payload to the shared BaseResponse envelope.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataRadioCalender;

public class ResponseRadioCalender extends BaseResponse<DataRadioCalender> {
}
