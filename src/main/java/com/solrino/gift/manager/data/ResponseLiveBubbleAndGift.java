package com.solrino.gift.manager.data;

import com.solrino.base.network.BaseResponse;

/**
 * The active barrage bubbles and gift bubbles.
 */
public class ResponseLiveBubbleAndGift extends BaseResponse<DataLiveBubbleAndGiftList> {
}
