/*
 * Wraps the experience member info reply, whose data is a DataExperienceMemberTask.
 */
package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataExperienceMemberTask;

public class ResponseExperienceMemberInfo extends BaseResponse<DataExperienceMemberTask> {
}
