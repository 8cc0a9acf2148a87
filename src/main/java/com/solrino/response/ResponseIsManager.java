/*
 * BaseResponse typed to carry a DataIsManager as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.user.DataIsManager;

public class ResponseIsManager extends BaseResponse<DataIsManager> {
}
