/*
 * BaseResponse typed to carry a DataOrder as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.common.DataOrder;

public class ResponseOrder extends BaseResponse<DataOrder> {
}
