package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.video.network.data.DataLotteryUserList;

/**
 * A BaseResponse typed to carry a DataLotteryUserList as its payload.
 */
public class ResponseLotteryUser extends BaseResponse<DataLotteryUserList> {
}
