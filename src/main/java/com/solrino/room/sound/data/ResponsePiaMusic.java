package com.solrino.room.sound.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for pia music: the script's background tracks.
 */
public class ResponsePiaMusic extends BaseResponse<DataPiaMusicList> {
}
