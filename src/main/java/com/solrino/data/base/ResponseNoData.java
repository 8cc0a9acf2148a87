/*
 * A BaseResponse typed with Object that adds nothing of its own.
 */
package com.solrino.data.base;

import com.solrino.base.network.BaseResponse;

public class ResponseNoData extends BaseResponse<Object> {
}
