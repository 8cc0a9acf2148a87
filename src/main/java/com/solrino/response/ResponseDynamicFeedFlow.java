/*
 * BaseResponse typed to carry a DataDynamicFeedFlow as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.recommend.DataDynamicFeedFlow;

public class ResponseDynamicFeedFlow extends BaseResponse<DataDynamicFeedFlow> {
}
