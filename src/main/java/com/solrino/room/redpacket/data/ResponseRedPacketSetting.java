/*
 * Fixes BaseResponse's data type to DataRedPacketSetting, the settings payload above.
 */
package com.solrino.room.redpacket.data;

import com.solrino.base.network.BaseResponse;

public class ResponseRedPacketSetting extends BaseResponse<DataRedPacketSetting> {
}
