/*
 * BaseResponse typed to DataNovelVarList, so getData returns that payload.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.DataNovelVarList;

public class ResponseNovelVarList extends BaseResponse<DataNovelVarList> {
}
