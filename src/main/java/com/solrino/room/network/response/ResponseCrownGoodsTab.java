package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.crown.data.DataCrownGoodsTab;

/**
 * The server's reply for crown goods tab; its data is the DataCrownGoodsTab its callers read.
 */
public class ResponseCrownGoodsTab extends BaseResponse<DataCrownGoodsTab> {
}
