package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataRestRoomPlaylist;

/**
 * The server's reply for rest room playlist.
 */
public class ResponseRestRoomPlaylist extends BaseResponse<DataRestRoomPlaylist> {
}
