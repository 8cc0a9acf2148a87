/*
 * Response wrapper whose payload is a DataCreateAudioReward.
 */
package com.solrino.data.common;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.reward.DataCreateAudioReward;

public class ResponseCreateAudioReward extends BaseResponse<DataCreateAudioReward> {
}
