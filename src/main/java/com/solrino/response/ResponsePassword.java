/*
 * BaseResponse typed to carry a DataPassword as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.user.DataPassword;

public class ResponsePassword extends BaseResponse<DataPassword> {
}
