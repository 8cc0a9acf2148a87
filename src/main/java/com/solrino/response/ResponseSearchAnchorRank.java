/*
 * Fixes BaseResponse's type argument to DataSearchAnchorRankList and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.rank.DataSearchAnchorRankList;

public class ResponseSearchAnchorRank extends BaseResponse<DataSearchAnchorRankList> {
}
