/*
 * Typed server reply whose data, read through BaseResponse, is a DataLiveOption.
 */
package com.solrino.room.createlive.data;

import com.solrino.base.network.BaseResponse;

public class ResponseLiveOption extends BaseResponse<DataLiveOption> {
}
