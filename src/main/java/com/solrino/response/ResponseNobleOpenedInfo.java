/*
 * BaseResponse typed to carry a DataNobleOpenedInfo as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.noble.DataNobleOpenedInfo;

public class ResponseNobleOpenedInfo extends BaseResponse<DataNobleOpenedInfo> {
}
