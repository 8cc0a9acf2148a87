/*
 * Gives BaseResponse the concrete payload type DataHomeUser, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataHomeUser;

public class ResponseMeUser extends BaseResponse<DataHomeUser> {
}
