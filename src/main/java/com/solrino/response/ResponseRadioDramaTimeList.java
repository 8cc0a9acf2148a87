/*
 * Fixes BaseResponse's type argument to DataRadioDramaTimeList and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.radio.DataRadioDramaTimeList;

public class ResponseRadioDramaTimeList extends BaseResponse<DataRadioDramaTimeList> {
}
