/*
 * BaseResponse typed to carry a DataPersonShareContent as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.share.DataPersonShareContent;

public class ResponsePersonShareContent extends BaseResponse<DataPersonShareContent> {
}
