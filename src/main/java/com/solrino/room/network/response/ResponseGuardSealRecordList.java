package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataGuardSealRecordList;

/**
 * The server's reply for guard seal record list; its data is the DataGuardSealRecordList its callers read.
 */
public class ResponseGuardSealRecordList extends BaseResponse<DataGuardSealRecordList> {
}
