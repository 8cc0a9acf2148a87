/*
 * Fixes BaseResponse's type argument to DataRoomPicAndVideoInfo and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.live.DataRoomPicAndVideoInfo;

public class ResponseRoomPicAndVideo extends BaseResponse<DataRoomPicAndVideoInfo> {
}
