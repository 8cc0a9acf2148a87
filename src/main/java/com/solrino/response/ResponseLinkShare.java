/*
 * BaseResponse typed to carry a DataLinkShare as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.share.DataLinkShare;

public class ResponseLinkShare extends BaseResponse<DataLinkShare> {
}
