/*
 * BaseResponse typed to carry a DataOfficalMessageDetailList as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.im.DataOfficalMessageDetailList;

public class ResponseOfficalMessageDetail extends BaseResponse<DataOfficalMessageDetailList> {
}
