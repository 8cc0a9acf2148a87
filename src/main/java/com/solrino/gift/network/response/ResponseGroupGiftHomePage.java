package com.solrino.gift.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.network.data.DataGroupGiftHomePage;

/**
 * The group gift home page.
 */
public class ResponseGroupGiftHomePage extends BaseResponse<DataGroupGiftHomePage> {
}
