/*
 * Ties DataRadioDramaSetBuyInfo, which RadioAutoBuyManager.fetchSetBuyInfo reads, to BaseResponse.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataRadioDramaSetBuyInfo;

public class ResponseRadioDramaSetBuyInfo extends BaseResponse<DataRadioDramaSetBuyInfo> {
}
