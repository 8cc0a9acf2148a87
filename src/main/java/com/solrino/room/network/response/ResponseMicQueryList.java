/*
 * Wraps the mic query list reply, whose data is DataMicListQuery.
 */
package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataMicListQuery;

public class ResponseMicQueryList extends BaseResponse<DataMicListQuery> {
}
