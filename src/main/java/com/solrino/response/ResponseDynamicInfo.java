/*
 * BaseResponse typed to carry a DynamicTimelineResp as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.unitydata.DynamicTimelineResp;

public class ResponseDynamicInfo extends BaseResponse<DynamicTimelineResp> {
}
