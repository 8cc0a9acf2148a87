/*
 * Ties the DataGiftMessage payload to the shared BaseResponse envelope.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataGiftMessage;

public class ResponseGiftMessage extends BaseResponse<DataGiftMessage> {
}
