/*
 * Response envelope whose payload is a DataRadioDownBeanList.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataRadioDownBeanList;

public class ResponseDataRadioDownBean extends BaseResponse<DataRadioDownBeanList> {
}
