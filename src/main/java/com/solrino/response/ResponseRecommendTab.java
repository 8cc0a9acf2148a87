/*
 * Fixes BaseResponse's type argument to DataRecommendTabList and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.recommend.DataRecommendTabList;

public class ResponseRecommendTab extends BaseResponse<DataRecommendTabList> {
}
