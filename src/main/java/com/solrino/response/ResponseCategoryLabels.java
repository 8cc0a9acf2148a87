/*
 * BaseResponse whose data is itself a whole DataCategoryLabels reply, nested.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseCategoryLabels extends BaseResponse<DataCategoryLabels> {
}
