/*
 * BaseResponse whose data payload stays an untyped Object for callers.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseDynamicShare extends BaseResponse<Object> {
}
