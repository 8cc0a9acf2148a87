/*
 * BaseResponse typed to carry a DataPlayHistoryList as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.radio.DataPlayHistoryList;

public class ResponsePlayHistory extends BaseResponse<DataPlayHistoryList> {
}
