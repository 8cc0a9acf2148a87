/*
 * Response envelope whose payload is a DataDanmaStyleList.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataDanmaStyleList;

public class ResponseDanmaStyleBean extends BaseResponse<DataDanmaStyleList> {
}
