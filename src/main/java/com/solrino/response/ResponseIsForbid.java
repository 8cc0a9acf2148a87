/*
 * BaseResponse typed to carry a DataIsForbid as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.user.DataIsForbid;

public class ResponseIsForbid extends BaseResponse<DataIsForbid> {
}
