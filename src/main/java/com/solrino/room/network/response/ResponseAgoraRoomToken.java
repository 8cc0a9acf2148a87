package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataAgoraRoomToken;

/**
 * The server's reply for agora room token; its data is read by the callers as DataAgoraRoomToken.
 */
public class ResponseAgoraRoomToken extends BaseResponse<DataAgoraRoomToken> {
}
