package com.solrino.gift.bean.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.bean.data.DataBackpackGachaHistoryList;

/**
 * Gashapon draw history of the backpack, a page at a time.
 */
public class ResponseBackpackGachaHistory extends BaseResponse<DataBackpackGachaHistoryList> {
}
