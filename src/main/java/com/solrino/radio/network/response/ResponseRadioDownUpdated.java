/*
 * Ties the DataRadioDownUpdated payload to the shared BaseResponse envelope.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataRadioDownUpdated;

public class ResponseRadioDownUpdated extends BaseResponse<DataRadioDownUpdated> {
}
