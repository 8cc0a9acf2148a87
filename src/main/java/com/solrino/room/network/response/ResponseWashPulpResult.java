package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.panel.pet.data.DataWashPulpResult;

/**
 * The server's reply for wash pulp result; its data is the DataWashPulpResult its callers read.
 */
public class ResponseWashPulpResult extends BaseResponse<DataWashPulpResult> {
}
