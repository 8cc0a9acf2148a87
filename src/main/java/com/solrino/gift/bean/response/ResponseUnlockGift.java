package com.solrino.gift.bean.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.bean.data.DataUnlockGiftResp;

/**
 * The unlock state of the panel's gifts.
 */
public class ResponseUnlockGift extends BaseResponse<DataUnlockGiftResp> {
}
