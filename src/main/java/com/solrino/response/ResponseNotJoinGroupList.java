/*
 * BaseResponse typed to carry a DataNotJoinGroupList as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.group.DataNotJoinGroupList;

public class ResponseNotJoinGroupList extends BaseResponse<DataNotJoinGroupList> {
}
