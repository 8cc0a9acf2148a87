/*
 * Gives BaseResponse the concrete payload type DataMemberNoblePrivilege, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataMemberNoblePrivilege;

public class ResponseMemberNoblePrivilege extends BaseResponse<DataMemberNoblePrivilege> {
}
