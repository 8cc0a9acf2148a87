/*
 * BaseResponse typed to carry a DataChatRoomInfo as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.chat.DataChatRoomInfo;

public class ResponseChatRoomDetail extends BaseResponse<DataChatRoomInfo> {
}
