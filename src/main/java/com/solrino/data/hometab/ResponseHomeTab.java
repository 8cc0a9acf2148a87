/*
 * A BaseResponse whose payload type is Object, so it adds no fields or typed data of its own.
 */
package com.solrino.data.hometab;

import com.solrino.base.network.BaseResponse;

public class ResponseHomeTab extends BaseResponse<Object> {
}
