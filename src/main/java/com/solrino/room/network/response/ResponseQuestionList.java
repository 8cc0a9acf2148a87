/*
 * The server's reply for question list; callers read its data as DataQuestionList.
 */
package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataQuestionList;

public class ResponseQuestionList extends BaseResponse<DataQuestionList> {
}
