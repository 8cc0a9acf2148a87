package com.solrino.gift.bean.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.bean.data.DataAlreadyClaimedInfo;

/**
 * Reply to adding a claimed gift to the backpack.
 */
public class ResponseClaimedInfo extends BaseResponse<DataAlreadyClaimedInfo> {
}
