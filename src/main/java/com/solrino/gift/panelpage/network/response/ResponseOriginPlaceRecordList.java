package com.solrino.gift.panelpage.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.panelpage.network.data.DataOriginPlaceRecordList;

/**
 * The origin place records, a page at a time.
 */
public class ResponseOriginPlaceRecordList extends BaseResponse<DataOriginPlaceRecordList> {
}
