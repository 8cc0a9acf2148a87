/*
 * Gives BaseResponse the concrete payload type DataGoodsBudgetLimit, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataGoodsBudgetLimit;

public class ResponseGoodsBudgetLimit extends BaseResponse<DataGoodsBudgetLimit> {
}
