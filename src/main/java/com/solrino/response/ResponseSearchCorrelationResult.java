/*
 * Fixes BaseResponse's type argument to DataSearchCorrelation and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.search.DataSearchCorrelation;

public class ResponseSearchCorrelationResult extends BaseResponse<DataSearchCorrelation> {
}
