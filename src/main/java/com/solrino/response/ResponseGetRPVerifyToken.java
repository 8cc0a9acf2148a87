/*
 * BaseResponse typed to carry a DataRPVerifyToken as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.common.DataRPVerifyToken;

public class ResponseGetRPVerifyToken extends BaseResponse<DataRPVerifyToken> {
}
