package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataGuardGiftActivityResp;

/**
 * The server's reply for guard gift activity resp; its data is the DataGuardGiftActivityResp its callers read.
 */
public class ResponseGuardGiftActivityResp extends BaseResponse<DataGuardGiftActivityResp> {
}
