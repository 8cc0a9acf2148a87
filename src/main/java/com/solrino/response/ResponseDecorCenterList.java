/*
 * BaseResponse typed to carry a DataDecorCenterDataList as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.decor.DataDecorCenterDataList;

public class ResponseDecorCenterList extends BaseResponse<DataDecorCenterDataList> {
}
