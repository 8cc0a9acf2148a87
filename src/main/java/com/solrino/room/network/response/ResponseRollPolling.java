/*
 * The server's reply for roll polling; its data is read as DataRollPolling.
 */
package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataRollPolling;

public class ResponseRollPolling extends BaseResponse<DataRollPolling> {
}
