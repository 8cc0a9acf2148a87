/*
 * Wraps the fans group daily task reply, whose data is DataFansGroupDailyTaskList.
 */
package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataFansGroupDailyTaskList;

public class ResponseFansGroupDailyTaskList extends BaseResponse<DataFansGroupDailyTaskList> {
}
