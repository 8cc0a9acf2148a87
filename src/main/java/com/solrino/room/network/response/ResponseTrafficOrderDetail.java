package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataTrafficOrderDetail;

/**
 * The server's reply for traffic order detail; its data is the DataTrafficOrderDetail its callers read.
 */
public class ResponseTrafficOrderDetail extends BaseResponse<DataTrafficOrderDetail> {
}
