package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.video.DataHomeVideoContent;

/**
 * A BaseResponse carrying a DataHomeVideoContent as the publish result.
 */
public class ResponsePublishVideoResult extends BaseResponse<DataHomeVideoContent> {
}
