/*
 * BaseResponse typed to DataFeedRankList, so getData returns that payload.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.DataFeedRankList;

public class ResponseGetFeedRankList extends BaseResponse<DataFeedRankList> {
}
