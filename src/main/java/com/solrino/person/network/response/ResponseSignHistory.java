/*
 * Gives BaseResponse the concrete payload type DataSignHistoryList, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataSignHistoryList;

public class ResponseSignHistory extends BaseResponse<DataSignHistoryList> {
}
