/*
 * BaseResponse typed to carry a DataNum as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.common.DataNum;

public class ResponseDataNum extends BaseResponse<DataNum> {
}
