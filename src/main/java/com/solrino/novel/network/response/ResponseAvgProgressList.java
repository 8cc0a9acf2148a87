/*
 * BaseResponse typed to DataAvgProgressList, so getData returns that payload type.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.DataAvgProgressList;

public class ResponseAvgProgressList extends BaseResponse<DataAvgProgressList> {
}
