/*
 * Gives BaseResponse the concrete payload type DataMyProp, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataMyProp;

public class ResponseMyProps extends BaseResponse<DataMyProp> {
}
