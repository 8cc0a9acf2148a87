package com.solrino.room.network.response;

import com.solrino.room.core.data.DataRestRoomNotice;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply to reserving a scheduled live or cancelling the reservation: the room's notice
 * with the reserve count after the change, which both callers show.
 */
public class ResponseLiveSchedule extends BaseResponse<DataRestRoomNotice> {
}
