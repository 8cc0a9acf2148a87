package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataRadioDramaSetBuyResp;

public class ResponseRadioDramaSetBuyInfo extends BaseResponse<DataRadioDramaSetBuyResp> {
}
