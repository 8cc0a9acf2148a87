/*
 * Gives BaseResponse the concrete payload type DataRewardVideo, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataRewardVideo;

public class ResponseRewardVideoSuccess extends BaseResponse<DataRewardVideo> {
}
