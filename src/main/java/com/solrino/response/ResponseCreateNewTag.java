/*
 * BaseResponse typed to carry a DataGroup as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.group.DataGroup;

public class ResponseCreateNewTag extends BaseResponse<DataGroup> {
}
