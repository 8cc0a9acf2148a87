/*
 * BaseResponse typed to carry a DataGroupTagList as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.group.DataGroupTagList;

public class ResponseJoinedGroups extends BaseResponse<DataGroupTagList> {
}
