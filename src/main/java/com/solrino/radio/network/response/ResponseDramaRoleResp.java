/*
 * Response envelope whose payload is a DataDramaRoleHomePageResp.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataDramaRoleHomePageResp;

public class ResponseDramaRoleResp extends BaseResponse<DataDramaRoleHomePageResp> {
}
