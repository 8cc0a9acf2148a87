/*
 * The server's reply holding one page of virtual lover feeds as DataVirtualLoverFeedList.
 */
package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataVirtualLoverFeedList;

public class ResponseVirtualLoverFeedList extends BaseResponse<DataVirtualLoverFeedList> {
}
