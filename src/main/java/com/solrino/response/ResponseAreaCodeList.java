/*
 * BaseResponse typed to carry a DataAreaCodeList as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.area.DataAreaCodeList;

public class ResponseAreaCodeList extends BaseResponse<DataAreaCodeList> {
}
