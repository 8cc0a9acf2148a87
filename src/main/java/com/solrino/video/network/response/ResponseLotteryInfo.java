package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.video.network.data.DataLotteryInfo;

/**
 * A BaseResponse typed to carry a DataLotteryInfo as its payload.
 */
public class ResponseLotteryInfo extends BaseResponse<DataLotteryInfo> {
}
