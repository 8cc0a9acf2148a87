/*
 * Fixes BaseResponse's type argument to DataDramaSponsorRankResp and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.radio.DataDramaSponsorRankResp;

public class ResponseRadioDramaSponsor extends BaseResponse<DataDramaSponsorRankResp> {
}
