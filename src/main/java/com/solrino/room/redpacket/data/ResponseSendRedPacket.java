package com.solrino.room.redpacket.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for send red packet; its data is read by the callers as Object.
 */
public class ResponseSendRedPacket extends BaseResponse<Object> {
}
