package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.PendantState;

/**
 * The server's reply for pendant state: the room's red packets (LiveRoomLevelFourContainer reads them).
 */
public class ResponsePendantState extends BaseResponse<PendantState> {
}
