package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.crown.data.DataCrownChangeGood;

/**
 * The server's reply for crown change good; its data is the DataCrownChangeGood its callers read.
 */
public class ResponseCrownChangeGood extends BaseResponse<DataCrownChangeGood> {
}
