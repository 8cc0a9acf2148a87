package com.solrino.im.bean;

import com.solrino.base.network.BaseResponse;

/**
 * Server response carrying DataSelfImToken.
 */
public class ResponseImToken extends BaseResponse<DataSelfImToken> {
}
