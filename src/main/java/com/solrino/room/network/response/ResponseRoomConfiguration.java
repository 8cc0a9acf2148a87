/*
 * The server's reply for room configuration; its data is read as DataRoomConfiguration.
 */
package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataRoomConfiguration;

public class ResponseRoomConfiguration extends BaseResponse<DataRoomConfiguration> {
}
