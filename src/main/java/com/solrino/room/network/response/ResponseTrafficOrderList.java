package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataTrafficOrderList;

/**
 * The server's reply for traffic order list.
 */
public class ResponseTrafficOrderList extends BaseResponse<DataTrafficOrderList> {
}
