package com.solrino.gift.bean.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.bean.data.DataTarotTab;

/**
 * The tarot catalog tabs.
 */
public class ResponseTarotTab extends BaseResponse<DataTarotTab> {
}
