package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataGuardGiftReceiveResp;

/**
 * The server's reply for guard gift receive; its data is read by the callers as DataGuardGiftReceiveResp.
 */
public class ResponseGuardGiftReceive extends BaseResponse<DataGuardGiftReceiveResp> {
}
