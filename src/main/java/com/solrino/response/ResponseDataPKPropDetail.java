/*
 * BaseResponse typed to carry a DataPKPropDetail as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.pk.DataPKPropDetail;

public class ResponseDataPKPropDetail extends BaseResponse<DataPKPropDetail> {
}
