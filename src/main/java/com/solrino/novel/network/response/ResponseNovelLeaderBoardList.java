/*
 * BaseResponse typed to DataNovelLeaderBoardList, so getData returns that payload type.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.DataNovelLeaderBoardList;

public class ResponseNovelLeaderBoardList extends BaseResponse<DataNovelLeaderBoardList> {
}
