/*
 * BaseResponse typed to carry a DataLiveRoomResp as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.live.DataLiveRoomResp;

public class ResponseLiveRoom extends BaseResponse<DataLiveRoomResp> {
}
