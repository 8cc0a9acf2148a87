package com.solrino.room.crown.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for crown panel detail; its data is read by the callers as Object.
 */
public class ResponseCrownPanelDetail extends BaseResponse<Object> {
}
