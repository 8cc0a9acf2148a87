/*
 * Fixes BaseResponse's type argument to DataSignEverydayInfo and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.person.DataSignEverydayInfo;

public class ResponseSignEverydayInfo extends BaseResponse<DataSignEverydayInfo> {
}
