/*
 * Fixes BaseResponse's type argument to DataVideoShare and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.share.DataVideoShare;

public class ResponseVideoShare extends BaseResponse<DataVideoShare> {
}
