/*
 * BaseResponse carrying DataLiveAllStar, the same payload type as ResponseFamilyRecommend.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.live.DataLiveAllStar;

public class ResponseLiveStar extends BaseResponse<DataLiveAllStar> {
}
