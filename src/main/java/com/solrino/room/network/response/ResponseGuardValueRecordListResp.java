package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataGuardValueRecordListResp;

/**
 * The server's reply for guard value record list resp; its data is the DataGuardValueRecordListResp its callers read.
 */
public class ResponseGuardValueRecordListResp extends BaseResponse<DataGuardValueRecordListResp> {
}
