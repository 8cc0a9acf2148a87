/*
 * Ties the DataRoomEntryRecommend payload to the shared BaseResponse envelope.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataRoomEntryRecommend;

public class ResponseRoomEntryRecommend extends BaseResponse<DataRoomEntryRecommend> {
}
