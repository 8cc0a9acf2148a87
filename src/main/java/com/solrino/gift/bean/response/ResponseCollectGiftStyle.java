package com.solrino.gift.bean.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.bean.data.DataUserCollectGiftList;

/**
 * The collectible gift styles of the receivers.
 */
public class ResponseCollectGiftStyle extends BaseResponse<DataUserCollectGiftList> {
}
