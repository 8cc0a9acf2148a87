/*
 * BaseResponse typed to DataEndingList, so getData returns that payload.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.novel.DataEndingList;

public class ResponseEndingList extends BaseResponse<DataEndingList> {
}
