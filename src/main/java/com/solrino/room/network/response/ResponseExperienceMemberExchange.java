/*
 * Wraps the experience member exchange reply, its data typed as DataExperienceMemberExchange.
 */
package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataExperienceMemberExchange;

public class ResponseExperienceMemberExchange extends BaseResponse<DataExperienceMemberExchange> {
}
