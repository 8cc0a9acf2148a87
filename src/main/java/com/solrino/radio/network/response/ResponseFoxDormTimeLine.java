/*
 * Response envelope whose payload is a DataFoxDormTimeLine.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataFoxDormTimeLine;

public class ResponseFoxDormTimeLine extends BaseResponse<DataFoxDormTimeLine> {
}
