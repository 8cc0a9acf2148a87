/*
 * The server's reply for promotion anchor info, carrying its data as DataPromotionAnchorInfo.
 */
package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataPromotionAnchorInfo;

public class ResponsePromotionAnchorInfo extends BaseResponse<DataPromotionAnchorInfo> {
}
