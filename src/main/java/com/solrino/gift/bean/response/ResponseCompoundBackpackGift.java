package com.solrino.gift.bean.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.bean.data.DataCompoundBackpackGift;

/**
 * Reply to exchanging (compounding) a backpack gift.
 */
public class ResponseCompoundBackpackGift extends BaseResponse<DataCompoundBackpackGift> {
}
