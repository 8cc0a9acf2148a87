package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataPKTaskInfo;

/**
 * The server's reply for PK task info; its data is the DataPKTaskInfo its callers read.
 */
public class ResponsePKTaskInfo extends BaseResponse<DataPKTaskInfo> {
}
