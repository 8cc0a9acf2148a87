package com.solrino.room.core.data;

import com.solrino.data.live.DataLiveRoomInfo;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for start live: the room as it is once live (the presenter takes its actual
 * start time).
 */
public class ResponseStartLive extends BaseResponse<DataLiveRoomInfo> {
}
