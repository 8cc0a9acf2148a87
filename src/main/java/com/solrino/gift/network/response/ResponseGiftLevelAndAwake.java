package com.solrino.gift.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.network.data.DataGiftLevelAndAwakeInfo;

/**
 * The level and awake state of a gift.
 */
public class ResponseGiftLevelAndAwake extends BaseResponse<DataGiftLevelAndAwakeInfo> {
}
