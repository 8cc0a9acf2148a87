/*
 * Fixes BaseResponse's type argument to DataRoomManagerList and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.live.DataRoomManagerList;

public class ResponseRoomManagerList extends BaseResponse<DataRoomManagerList> {
}
