/*
 * Wraps the mic share Weibo reply, its data a DataMicShareWeiboStatus.
 */
package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataMicShareWeiboStatus;

public class ResponseMicShareWeibo extends BaseResponse<DataMicShareWeiboStatus> {
}
