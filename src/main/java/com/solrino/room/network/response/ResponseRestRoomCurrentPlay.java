/*
 * The server's reply for rest room current play; its data is DataRestRoomCurrentPlay.
 */
package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataRestRoomCurrentPlay;

public class ResponseRestRoomCurrentPlay extends BaseResponse<DataRestRoomCurrentPlay> {
}
