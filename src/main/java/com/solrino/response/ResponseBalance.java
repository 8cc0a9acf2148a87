/*
 * BaseResponse typed to carry a DataBalance as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.user.DataBalance;

public class ResponseBalance extends BaseResponse<DataBalance> {
}
