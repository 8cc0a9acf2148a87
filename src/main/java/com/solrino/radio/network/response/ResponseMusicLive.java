/*
 * Ties the DataMusicLive payload to the shared BaseResponse envelope.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataMusicLive;

public class ResponseMusicLive extends BaseResponse<DataMusicLive> {
}
