/*
 * Fixes BaseResponse's data type to DataGrabRedPacket for the grab reply.
 */
package com.solrino.room.redpacket.data;

import com.solrino.base.network.BaseResponse;

public class ResponseGrabRedPacket extends BaseResponse<DataGrabRedPacket> {
}
