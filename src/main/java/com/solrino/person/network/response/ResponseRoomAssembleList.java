/*
 * Gives BaseResponse the concrete payload type DataRoomAssembleList, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataRoomAssembleList;

public class ResponseRoomAssembleList extends BaseResponse<DataRoomAssembleList> {
}
