package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for rest room playlist; its data is read by the callers as Object.
 */
public class ResponseRestRoomPlaylist extends BaseResponse<Object> {
}
