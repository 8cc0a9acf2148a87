package com.solrino.gift.panelpage.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.panelpage.network.data.DataOriginPlaceHome;

/**
 * The origin place home page.
 */
public class ResponseOriginPlaceHome extends BaseResponse<DataOriginPlaceHome> {
}
