/*
 * BaseResponse typed to carry a DataLiveRangeResult as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.live.DataLiveRangeResult;

public class ResponseLiveRange extends BaseResponse<DataLiveRangeResult> {
}
