package com.solrino.gift.bean.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.bean.data.DataLatestUnlockGoods;

/**
 * The gift unlocked last.
 */
public class ResponseLastedUnlockGoods extends BaseResponse<DataLatestUnlockGoods> {
}
