package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.crown.data.DataCrownGoodsList;

/**
 * The server's reply for crown goods list; its data is the DataCrownGoodsList its callers read.
 */
public class ResponseCrownGoodsList extends BaseResponse<DataCrownGoodsList> {
}
