package com.solrino.gift.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.network.data.DataTarotTaskRecord;

/**
 * The tarot task reward records.
 */
public class ResponseTarotTaskRecord extends BaseResponse<DataTarotTaskRecord> {
}
