/*
 * Fixes BaseResponse's type argument to DataTooltipRespInfo and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.radio.DataTooltipRespInfo;

public class ResponseTooltipRespInfo extends BaseResponse<DataTooltipRespInfo> {
}
