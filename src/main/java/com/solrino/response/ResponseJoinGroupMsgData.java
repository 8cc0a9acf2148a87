/*
 * BaseResponse typed to carry a DataJoinGroupMsg as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.group.DataJoinGroupMsg;

public class ResponseJoinGroupMsgData extends BaseResponse<DataJoinGroupMsg> {
}
