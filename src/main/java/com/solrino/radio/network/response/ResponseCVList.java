/*
 * Response envelope whose payload is a DataCVList.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataCVList;

public class ResponseCVList extends BaseResponse<DataCVList> {
}
