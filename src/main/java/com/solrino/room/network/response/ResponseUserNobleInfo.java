package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataUserNobleInfo;

/**
 * The server's reply for user noble info; its data is read by the callers as DataUserNobleInfo.
 */
public class ResponseUserNobleInfo extends BaseResponse<DataUserNobleInfo> {
}
