/*
 * BaseResponse typed to carry a DataLiveRoomInfo as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.live.DataLiveRoomInfo;

public class ResponseLiveRoomInfo extends BaseResponse<DataLiveRoomInfo> {
}
