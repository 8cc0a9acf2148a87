package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataGuardGiftAwardRecipientResp;

/**
 * The server's reply for guard gift recipient; its data is read by the callers as DataGuardGiftAwardRecipientResp.
 */
public class ResponseGuardGiftRecipient extends BaseResponse<DataGuardGiftAwardRecipientResp> {
}
