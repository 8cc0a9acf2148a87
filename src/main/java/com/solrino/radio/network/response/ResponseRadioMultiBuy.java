/*
 * Ties the RadioMultiBuyData payload to the shared BaseResponse envelope.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.radio.RadioMultiBuyData;

public class ResponseRadioMultiBuy extends BaseResponse<RadioMultiBuyData> {
}
