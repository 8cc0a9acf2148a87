/*
 * Fixes BaseResponse's type argument to DataUserDailyMissionExpList and declares no members of its
 * own.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.user.task.DataUserDailyMissionExpList;

public class ResponseUserDailyMissionExpList extends BaseResponse<DataUserDailyMissionExpList> {
}
