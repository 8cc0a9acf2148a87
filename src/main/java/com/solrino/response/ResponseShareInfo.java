/*
 * Fixes BaseResponse's type argument to DataShareInfo and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.share.DataShareInfo;

public class ResponseShareInfo extends BaseResponse<DataShareInfo> {
}
