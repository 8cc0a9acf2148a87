package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.unitydata.TimelineItemResp;

/**
 * A BaseResponse carrying one TimelineItemResp, like ResponseHomeVideoDetail does.
 */
public class ResponseHomeVideoSingle extends BaseResponse<TimelineItemResp> {
}
