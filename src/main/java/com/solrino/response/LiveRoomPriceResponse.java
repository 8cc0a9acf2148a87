/*
 * BaseResponse typed to carry a LiveRoomPriceData as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.live.LiveRoomPriceData;

public class LiveRoomPriceResponse extends BaseResponse<LiveRoomPriceData> {
}
