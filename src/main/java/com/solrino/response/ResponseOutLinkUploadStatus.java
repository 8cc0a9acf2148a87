/*
 * BaseResponse typed to carry a DataRoomPicAndVideo as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.live.DataRoomPicAndVideo;

public class ResponseOutLinkUploadStatus extends BaseResponse<DataRoomPicAndVideo> {
}
