package com.solrino.im.bean;

import com.solrino.base.network.BaseResponse;

/**
 * Server response carrying DataChatRoomMemeberList.
 */
public class ResponseChatRoomMembers extends BaseResponse<DataChatRoomMemeberList> {
}
