package com.solrino.room.guard.data;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.guard.DataPermanentStatus;

/**
 * The server's reply for permanent status; its callers hand the data to
 * LoginInfoManager.setPermanentStatus.
 */
public class ResponsePermanentStatus extends BaseResponse<DataPermanentStatus> {
}
