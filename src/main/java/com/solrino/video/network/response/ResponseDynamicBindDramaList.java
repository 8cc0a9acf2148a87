package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.radio.DataRadioProduction;

/**
 * A BaseResponse whose carried data is a radio DataRadioProduction.
 */
public class ResponseDynamicBindDramaList extends BaseResponse<DataRadioProduction> {
}
