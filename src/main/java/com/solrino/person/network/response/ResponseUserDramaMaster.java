/*
 * Gives BaseResponse the concrete payload type DataUserDramaMaster, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataUserDramaMaster;

public class ResponseUserDramaMaster extends BaseResponse<DataUserDramaMaster> {
}
