/*
 * The server's reply for quick barrage array, with DataQuickBarrageArray as its data.
 */
package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataQuickBarrageArray;

public class ResponseQuickBarrageArray extends BaseResponse<DataQuickBarrageArray> {
}
