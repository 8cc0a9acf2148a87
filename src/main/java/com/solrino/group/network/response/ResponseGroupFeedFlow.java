package com.solrino.group.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.group.network.data.DataGroupFeedFlow;

/**
 * Server response carrying DataGroupFeedFlow.
 */
public class ResponseGroupFeedFlow extends BaseResponse<DataGroupFeedFlow> {
}
