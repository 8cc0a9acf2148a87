package com.solrino.gift.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.bean.data.DataTarotTaskResult;

/**
 * Reply to redeeming a tarot task.
 */
public class ResponseTarotTaskReward extends BaseResponse<DataTarotTaskResult> {
}
