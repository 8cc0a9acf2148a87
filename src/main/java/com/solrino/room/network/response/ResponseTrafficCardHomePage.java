package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataTrafficCardHomePage;

/**
 * The server's reply for traffic card home page; its data is the DataTrafficCardHomePage its callers read.
 */
public class ResponseTrafficCardHomePage extends BaseResponse<DataTrafficCardHomePage> {
}
