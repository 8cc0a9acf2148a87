/*
 * Wraps the guard task member reply, whose data is DataGuardTaskMemberList.
 */
package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataGuardTaskMemberList;

public class ResponseGuardTaskMemberListInfo extends BaseResponse<DataGuardTaskMemberList> {
}
