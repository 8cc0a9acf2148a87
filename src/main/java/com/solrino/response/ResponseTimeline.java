/*
 * Fixes BaseResponse's type argument to TimelineItemResp, taken from the unitydata package.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.unitydata.TimelineItemResp;

public class ResponseTimeline extends BaseResponse<TimelineItemResp> {
}
