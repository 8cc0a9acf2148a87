/*
 * BaseResponse typed to carry a DataColumnInfo as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.column.DataColumnInfo;

public class ResponseColumnInfo extends BaseResponse<DataColumnInfo> {
}
