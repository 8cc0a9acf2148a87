/*
 * Binds BaseResponse to Object, leaving its type argument without a concrete class.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseRewardInfo extends BaseResponse<Object> {
}
