/*
 * BaseResponse typed to carry a DataLevelCenter as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.user.level.DataLevelCenter;

public class ResponseLevelCenter extends BaseResponse<DataLevelCenter> {
}
