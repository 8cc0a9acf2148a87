/*
 * Ties the DataMusicFeed payload to the shared BaseResponse envelope.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataMusicFeed;

public class ResponseMusic extends BaseResponse<DataMusicFeed> {
}
