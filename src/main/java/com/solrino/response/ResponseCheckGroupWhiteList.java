/*
 * BaseResponse typed to carry a DataCheckGroupWhiteList as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.group.DataCheckGroupWhiteList;

public class ResponseCheckGroupWhiteList extends BaseResponse<DataCheckGroupWhiteList> {
}
