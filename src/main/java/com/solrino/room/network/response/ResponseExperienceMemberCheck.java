/*
 * Wraps the experience member check reply, whose data is a DataExperienceMemberCheck.
 */
package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataExperienceMemberCheck;

public class ResponseExperienceMemberCheck extends BaseResponse<DataExperienceMemberCheck> {
}
