/*
 * Server reply carrying a resting room's banner, plays, playbacks and ad.
 */
package com.solrino.room.core.data;

import com.solrino.base.network.BaseResponse;

public class ResponseRestRoomBannerInfo extends BaseResponse<DataRestRoomBannerInfo> {
}
