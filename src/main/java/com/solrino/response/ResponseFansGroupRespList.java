/*
 * BaseResponse typed to carry a DataFansGroupRespList as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.guard.DataFansGroupRespList;

public class ResponseFansGroupRespList extends BaseResponse<DataFansGroupRespList> {
}
