/*
 * Ties TimelineItemResp, which is also the payload of ResponseMedia, to BaseResponse.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.unitydata.TimelineItemResp;

public class ResponseRandomRadioSet extends BaseResponse<TimelineItemResp> {
}
