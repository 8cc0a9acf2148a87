/*
 * The server's reply for PK user list; its data is read as DataPkUserList.
 */
package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataPkUserList;

public class ResponsePkUserList extends BaseResponse<DataPkUserList> {
}
