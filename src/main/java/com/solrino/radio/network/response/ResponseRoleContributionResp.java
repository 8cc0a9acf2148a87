/*
 * Ties the DataContributionResp payload to the shared BaseResponse envelope.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataContributionResp;

public class ResponseRoleContributionResp extends BaseResponse<DataContributionResp> {
}
