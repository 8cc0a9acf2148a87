/*
 * Gives BaseResponse the concrete payload type DataRadioAndPrivilegeList, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataRadioAndPrivilegeList;

public class ResponseRadioAndPrivilege extends BaseResponse<DataRadioAndPrivilegeList> {
}
