package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.noble.DataNoble;

/**
 * The server's reply for a noble level's info, read by GrabRedPacketPresenter as DataNoble.
 */
public class ResponseNobleInfo extends BaseResponse<DataNoble> {
}
