package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.gift.wall.DataAlbumTaskDetail;

/**
 * The server's reply for album task resp; its data is read by the callers as DataAlbumTaskDetail.
 */
public class ResponseAlbumTaskResp extends BaseResponse<DataAlbumTaskDetail> {
}
