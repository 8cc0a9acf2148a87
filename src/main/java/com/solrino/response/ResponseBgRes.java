/*
 * BaseResponse typed to carry a DataBgRes as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.background.DataBgRes;

public class ResponseBgRes extends BaseResponse<DataBgRes> {
}
