/*
 * Gives BaseResponse the concrete payload type DataLoginMethodWrap, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.login.DataLoginMethodWrap;

public class ResponseLoginMethod extends BaseResponse<DataLoginMethodWrap> {
}
