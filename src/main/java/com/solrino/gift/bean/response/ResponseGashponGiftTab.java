package com.solrino.gift.bean.response;

import com.solrino.base.network.BaseResponse;

/**
 * The gashapon tabs of the gift panel.
 */
public class ResponseGashponGiftTab extends BaseResponse<Object> {
}
