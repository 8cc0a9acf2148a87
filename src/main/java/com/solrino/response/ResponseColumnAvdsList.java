/*
 * BaseResponse typed to carry a DataColumnAdvsList as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.column.DataColumnAdvsList;

public class ResponseColumnAvdsList extends BaseResponse<DataColumnAdvsList> {
}
