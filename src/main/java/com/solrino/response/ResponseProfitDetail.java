/*
 * BaseResponse typed to carry a DataProfitDetailInfo as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.user.DataProfitDetailInfo;

public class ResponseProfitDetail extends BaseResponse<DataProfitDetailInfo> {
}
