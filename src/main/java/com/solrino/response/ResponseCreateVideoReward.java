/*
 * BaseResponse typed to carry a DataCreateVideoReward as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.reward.DataCreateVideoReward;

public class ResponseCreateVideoReward extends BaseResponse<DataCreateVideoReward> {
}
