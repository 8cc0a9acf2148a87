/*
 * BaseResponse typed to carry a DataInfoIpDetail as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.group.DataInfoIpDetail;

public class ResponseIpDetail extends BaseResponse<DataInfoIpDetail> {
}
