/*
 * BaseResponse typed to carry a DataColumnInfoList as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.column.DataColumnInfoList;

public class ResponseColumnInfoList extends BaseResponse<DataColumnInfoList> {
}
