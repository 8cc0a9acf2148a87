/*
 * Ties the DataRolePopularity payload to the shared BaseResponse envelope.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataRolePopularity;

public class ResponseRolePopularity extends BaseResponse<DataRolePopularity> {
}
