package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.video.network.data.DataLotteryDetail;

/**
 * A BaseResponse typed to carry a DataLotteryDetail as its payload.
 */
public class ResponseLotteryDetail extends BaseResponse<DataLotteryDetail> {
}
