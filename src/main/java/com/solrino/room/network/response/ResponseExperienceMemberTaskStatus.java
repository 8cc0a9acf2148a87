/*
 * Wraps the experience member task status reply, typed as DataExperienceMemberTaskStatus data.
 */
package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataExperienceMemberTaskStatus;

public class ResponseExperienceMemberTaskStatus extends BaseResponse<DataExperienceMemberTaskStatus> {
}
