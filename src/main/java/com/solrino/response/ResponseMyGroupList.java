/*
 * BaseResponse typed to carry a DataHomeGroupList as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.group.network.data.DataHomeGroupList;

public class ResponseMyGroupList extends BaseResponse<DataHomeGroupList> {
}
