/*
 * Gives BaseResponse the concrete payload type DataMemberPrivilegeList, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataMemberPrivilegeList;

public class ResponseMemberPrivilegeList extends BaseResponse<DataMemberPrivilegeList> {
}
