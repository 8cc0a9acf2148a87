/*
 * Fixes BaseResponse's type argument to DataSinaShareContent and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.share.DataSinaShareContent;

public class ResponseSinaShareContent extends BaseResponse<DataSinaShareContent> {
}
