/*
 * BaseResponse typed to carry a DataLogin as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.live.network.entity.data.DataLogin;

public class ResponseLogin extends BaseResponse<DataLogin> {
}
