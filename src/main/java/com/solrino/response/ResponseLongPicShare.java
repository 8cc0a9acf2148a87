/*
 * BaseResponse typed to carry a DataLongPicShare as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.share.DataLongPicShare;

public class ResponseLongPicShare extends BaseResponse<DataLongPicShare> {
}
