/*
 * Fixes BaseResponse's type argument to RadioDanmakuData and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.radio.RadioDanmakuData;

public class ResponseRadioDanmakuData extends BaseResponse<RadioDanmakuData> {
}
