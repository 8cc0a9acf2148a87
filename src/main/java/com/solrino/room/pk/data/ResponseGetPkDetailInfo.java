/*
 * The server's reply whose data is read as a DataGetPkDetailInfo.
 */
package com.solrino.room.pk.data;

import com.solrino.base.network.BaseResponse;

public class ResponseGetPkDetailInfo extends BaseResponse<DataGetPkDetailInfo> {
}
