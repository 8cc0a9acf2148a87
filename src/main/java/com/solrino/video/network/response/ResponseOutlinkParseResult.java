package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.video.network.data.DataOutlinkResult;

/**
 * A BaseResponse typed to carry a DataOutlinkResult, the result of an outlink parse.
 */
public class ResponseOutlinkParseResult extends BaseResponse<DataOutlinkResult> {
}
