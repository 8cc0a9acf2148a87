/*
 * Fixes BaseResponse's type argument to DataTimelineList and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.timeline.DataTimelineList;

public class ResponseTimelineList extends BaseResponse<DataTimelineList> {
}
