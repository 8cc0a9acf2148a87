package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataExperienceMemberPrivilegeList;

/**
 * The server's reply for experience member privilege list; its data is read by the callers as DataExperienceMemberPrivilegeList.
 */
public class ResponseExperienceMemberPrivilegeList extends BaseResponse<DataExperienceMemberPrivilegeList> {
}
