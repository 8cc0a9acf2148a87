/*
 * BaseResponse typed to carry a DataFans as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.guard.DataFans;

public class ResponseFansList extends BaseResponse<DataFans> {
}
