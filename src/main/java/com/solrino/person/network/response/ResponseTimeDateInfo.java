/*
 * Gives BaseResponse the concrete payload type DataTimeDateInfo, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataTimeDateInfo;

public class ResponseTimeDateInfo extends BaseResponse<DataTimeDateInfo> {
}
