/*
 * Response envelope whose payload is a DataCollectList.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataCollectList;

public class ResponseCollectList extends BaseResponse<DataCollectList> {
}
