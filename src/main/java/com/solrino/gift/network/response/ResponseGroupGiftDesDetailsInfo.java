package com.solrino.gift.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.network.data.DataGroupGiftDesDetailsBean;

/**
 * The detail of a group gift.
 */
public class ResponseGroupGiftDesDetailsInfo extends BaseResponse<DataGroupGiftDesDetailsBean> {
}
