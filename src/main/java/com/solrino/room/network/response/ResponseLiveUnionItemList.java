package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for live union item list; its data is read by the callers as Object.
 */
public class ResponseLiveUnionItemList extends BaseResponse<Object> {
}
