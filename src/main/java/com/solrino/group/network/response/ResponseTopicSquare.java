package com.solrino.group.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.group.network.data.DataTopicSquare;

/**
 * Server response carrying DataTopicSquare.
 */
public class ResponseTopicSquare extends BaseResponse<DataTopicSquare> {
}
