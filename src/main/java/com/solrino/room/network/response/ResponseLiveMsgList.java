/*
 * Wraps the live message list reply, with DataLiveMsgList as data.
 */
package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataLiveMsgList;

public class ResponseLiveMsgList extends BaseResponse<DataLiveMsgList> {
}
