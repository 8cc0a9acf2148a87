package com.solrino.gift.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.network.data.DataGroupGiftMyGroupBean;

/**
 * The user's own group gifts.
 */
public class ResponseGroupGiftMyGroupInfo extends BaseResponse<DataGroupGiftMyGroupBean> {
}
