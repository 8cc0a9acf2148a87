package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.pk.data.DataPKInviteResult;

/**
 * The server's reply for start PK; its data is the DataPKInviteResult its callers read.
 */
public class ResponseStartPK extends BaseResponse<DataPKInviteResult> {
}
