package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.radio.DataRadioDramaSet;

/** A set's detail. */
public class ResponseRadioRrama extends BaseResponse<DataRadioDramaSet> {
}
