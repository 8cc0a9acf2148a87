/*
 * BaseResponse typed to DataRecommendNovelList, so getData returns that payload type.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.DataRecommendNovelList;

public class ResponseRecommendNovelList extends BaseResponse<DataRecommendNovelList> {
}
