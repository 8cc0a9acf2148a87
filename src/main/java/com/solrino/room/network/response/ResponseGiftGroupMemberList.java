/*
 * Wraps the gift group member reply, its data a DataGiftGroupMemberList.
 */
package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataGiftGroupMemberList;

public class ResponseGiftGroupMemberList extends BaseResponse<DataGiftGroupMemberList> {
}
