/*
 * Wraps the PK match info reply, with DataGetPkMatchInfo as its data.
 */
package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.pk.data.DataGetPkMatchInfo;

public class ResponseGetPkMatchInfo extends BaseResponse<DataGetPkMatchInfo> {
}
