/*
 * BaseResponse carrying DataLiveRoomInfo, the same payload type as ResponseLiveRoomInfo.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.live.DataLiveRoomInfo;

public class ResponseLowestPrice extends BaseResponse<DataLiveRoomInfo> {
}
