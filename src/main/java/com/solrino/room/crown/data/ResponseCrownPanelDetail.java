package com.solrino.room.crown.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for crown panel detail; its data is the DataCrownPanelDetail its callers read.
 */
public class ResponseCrownPanelDetail extends BaseResponse<DataCrownPanelDetail> {
}
