/*
 * Wraps the guard task tab reply, whose data is DataGuardTaskTabInfo.
 */
package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataGuardTaskTabInfo;

public class ResponseGuardTaskTabInfo extends BaseResponse<DataGuardTaskTabInfo> {
}
