/*
 * The server's reply whose data is read as a DataPiaDramaList.
 */
package com.solrino.room.pk.data;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.sound.data.DataPiaDramaList;

public class ResponseDataPiaDramas extends BaseResponse<DataPiaDramaList> {
}
