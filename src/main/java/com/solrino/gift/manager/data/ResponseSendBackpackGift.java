package com.solrino.gift.manager.data;

import com.solrino.base.network.BaseResponse;

/**
 * Reply to sending a backpack gift.
 */
public class ResponseSendBackpackGift extends BaseResponse<DataSendBackpackGift> {
}
