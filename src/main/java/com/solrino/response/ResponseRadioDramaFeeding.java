/*
 * Fixes BaseResponse's type argument to DataRadioDramaFeeding and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.radio.DataRadioDramaFeeding;

public class ResponseRadioDramaFeeding extends BaseResponse<DataRadioDramaFeeding> {
}
