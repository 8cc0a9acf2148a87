/*
 * Gives BaseResponse the concrete payload type DataPayRecentChannel, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataPayRecentChannel;

public class ResponsePayRecentChannel extends BaseResponse<DataPayRecentChannel> {
}
