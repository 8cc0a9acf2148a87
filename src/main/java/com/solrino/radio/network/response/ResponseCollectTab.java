/*
 * Response envelope whose payload is a DataCollectTabList.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataCollectTabList;

public class ResponseCollectTab extends BaseResponse<DataCollectTabList> {
}
