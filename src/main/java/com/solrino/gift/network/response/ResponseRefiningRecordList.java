package com.solrino.gift.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.network.data.DataRefineRecordList;

/**
 * The refining records, a page at a time.
 */
public class ResponseRefiningRecordList extends BaseResponse<DataRefineRecordList> {
}
