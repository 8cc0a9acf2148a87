package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataTrafficCardGoldBalance;

/**
 * The server's reply for traffic card gold balance.
 */
public class ResponseTrafficCardGoldBalance extends BaseResponse<DataTrafficCardGoldBalance> {
}
