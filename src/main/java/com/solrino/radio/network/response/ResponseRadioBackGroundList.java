/*
 * Ties the DataRadioBackGroundList payload to the shared BaseResponse envelope.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataRadioBackGroundList;

public class ResponseRadioBackGroundList extends BaseResponse<DataRadioBackGroundList> {
}
