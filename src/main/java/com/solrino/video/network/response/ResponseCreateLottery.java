package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.video.network.data.DataLotteryResult;

/**
 * A BaseResponse typed to carry a DataLotteryResult as its payload.
 */
public class ResponseCreateLottery extends BaseResponse<DataLotteryResult> {
}
