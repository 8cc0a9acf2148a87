package com.solrino.gift.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.network.data.DataMeltGift;

/**
 * Reply to melting gifts into chips.
 */
public class ResponeMeltGift extends BaseResponse<DataMeltGift> {
}
