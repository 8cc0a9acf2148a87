/*
 * Gives BaseResponse the concrete payload type DataAttributeResp, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataAttributeResp;

public class ResponseAttribute extends BaseResponse<DataAttributeResp> {
}
