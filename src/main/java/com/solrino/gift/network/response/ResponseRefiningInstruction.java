package com.solrino.gift.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.network.data.DataRefiningInstruction;

/**
 * The refining instruction text.
 */
public class ResponseRefiningInstruction extends BaseResponse<DataRefiningInstruction> {
}
