/*
 * Fixes BaseResponse's type argument to DataVideoTopicContent and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.video.DataVideoTopicContent;

public class ResponseThemeCreateContent extends BaseResponse<DataVideoTopicContent> {
}
