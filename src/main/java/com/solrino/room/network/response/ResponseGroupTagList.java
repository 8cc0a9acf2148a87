/*
 * Wraps the group tag reply, whose data is a DataGroupBindList.
 */
package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataGroupBindList;

public class ResponseGroupTagList extends BaseResponse<DataGroupBindList> {
}
