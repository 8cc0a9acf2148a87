/*
 * Fixes BaseResponse's type argument to DataRankTabList and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.rank.DataRankTabList;

public class ResponseRankTabList extends BaseResponse<DataRankTabList> {
}
