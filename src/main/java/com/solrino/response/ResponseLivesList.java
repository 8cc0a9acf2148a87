/*
 * BaseResponse typed to carry a DataLives as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.live.DataLives;

public class ResponseLivesList extends BaseResponse<DataLives> {
}
