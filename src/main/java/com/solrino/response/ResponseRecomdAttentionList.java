/*
 * Binds BaseResponse to Object, so no concrete data class is declared here.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseRecomdAttentionList extends BaseResponse<Object> {
}
