/*
 * Ties the RadioMySendDetailData payload to the shared BaseResponse envelope.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.RadioMySendDetailData;

public class ResponseRadioMySendDetail extends BaseResponse<RadioMySendDetailData> {
}
