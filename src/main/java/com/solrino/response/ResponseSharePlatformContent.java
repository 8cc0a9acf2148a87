/*
 * Fixes BaseResponse's type argument to DataSharePlatformContent and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.share.DataSharePlatformContent;

public class ResponseSharePlatformContent extends BaseResponse<DataSharePlatformContent> {
}
