/*
 * The server's reply whose data is read as a DataMatchLsit.
 */
package com.solrino.room.pk.data;

import com.solrino.base.network.BaseResponse;

public class ResponseMatchList extends BaseResponse<DataMatchLsit> {
}
