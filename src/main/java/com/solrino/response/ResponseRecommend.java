/*
 * Fixes BaseResponse's type argument to RecommendListData and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.recommend.RecommendListData;

public class ResponseRecommend extends BaseResponse<RecommendListData> {
}
