package com.solrino.room.pk.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for PK gift rank list; its data is read by the callers as DataPKGiftRankList.
 */
public class ResponsePKGiftRankList extends BaseResponse<DataPKGiftRankList> {
}
