package com.solrino.group.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.group.network.data.DataTopicSquareTabList;

/**
 * Server response carrying DataTopicSquareTabList.
 */
public class ResponseTopicSquareTab extends BaseResponse<DataTopicSquareTabList> {
}
