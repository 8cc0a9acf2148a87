package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataAudienceRank;

/**
 * The server's reply for the room's audience rank: one page of audience and the total, as
 * AuditoriumPresenter reads it.
 */
public class ResponseAudienceRank extends BaseResponse<DataAudienceRank> {
}
