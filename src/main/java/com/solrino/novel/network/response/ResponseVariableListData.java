/*
 * BaseResponse typed to DataVariableList, so getData returns that payload.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.DataVariableList;

public class ResponseVariableListData extends BaseResponse<DataVariableList> {
}
