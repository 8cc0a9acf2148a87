/*
 * Response type whose data is a DataFansHostWithRule, set by BaseResponse's type parameter.
 */
package com.solrino.collect.rank.data;

import com.solrino.base.bean.data.DataFansHostWithRule;
import com.solrino.base.network.BaseResponse;

public class ResponseDataFansHostWithRule extends BaseResponse<DataFansHostWithRule> {
}
