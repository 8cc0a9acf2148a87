/*
 * A BaseResponse whose payload is one DataClassifiedRecommendList page.
 */
package com.solrino.radio.recommend.data;

import com.solrino.base.network.BaseResponse;

public class ResponseRecommendList extends BaseResponse<DataClassifiedRecommendList> {
}
