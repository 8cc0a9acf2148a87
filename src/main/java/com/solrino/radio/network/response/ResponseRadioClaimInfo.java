/*
 * Ties the RadioClaimInfoData payload to the shared BaseResponse envelope.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.RadioClaimInfoData;

public class ResponseRadioClaimInfo extends BaseResponse<RadioClaimInfoData> {
}
