package com.solrino.gift.bean.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.bean.data.DataQueryHaveNewGift;

/**
 * Whether the backpack or the play tab holds new gifts.
 */
public class ResponseQueryHaveNewGift extends BaseResponse<DataQueryHaveNewGift> {
}
