/*
 * BaseResponse typed to DataCheckCondition, so getData returns that payload.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.DataCheckCondition;

public class ResponseCheckCondition extends BaseResponse<DataCheckCondition> {
}
