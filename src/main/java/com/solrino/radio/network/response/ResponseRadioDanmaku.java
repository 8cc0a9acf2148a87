/*
 * Ties the RadioDanmakuListsData payload to the shared BaseResponse envelope.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.RadioDanmakuListsData;

public class ResponseRadioDanmaku extends BaseResponse<RadioDanmakuListsData> {
}
