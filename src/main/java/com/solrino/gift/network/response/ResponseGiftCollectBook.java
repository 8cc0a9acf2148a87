package com.solrino.gift.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.network.data.DataGiftCollectBook;

/**
 * The gift collect book of a user.
 */
public class ResponseGiftCollectBook extends BaseResponse<DataGiftCollectBook> {
}
