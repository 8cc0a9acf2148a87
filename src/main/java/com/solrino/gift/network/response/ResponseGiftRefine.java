package com.solrino.gift.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.network.data.DataGiftRefineResult;

/**
 * Reply to refining a gift.
 */
public class ResponseGiftRefine extends BaseResponse<DataGiftRefineResult> {
}
