package com.solrino.gift.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.network.data.DataGroupGiftShareBean;

/**
 * The share info of a group gift.
 */
public class ResponseGroupGiftShareInfo extends BaseResponse<DataGroupGiftShareBean> {
}
