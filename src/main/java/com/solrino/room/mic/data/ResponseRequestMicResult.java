/*
 * Response wrapper carrying the communicateId inside a DataRequestMicResultBean.
 */
package com.solrino.room.mic.data;

import com.solrino.base.network.BaseResponse;

public class ResponseRequestMicResult extends BaseResponse<DataRequestMicResultBean> {
}
