package com.solrino.gift.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.network.data.DataGroupGiftBoardingInfo;

/**
 * Reply to boarding a group-gift ship.
 */
public class ResponseGroupGiftBoardingInfo extends BaseResponse<DataGroupGiftBoardingInfo> {
}
