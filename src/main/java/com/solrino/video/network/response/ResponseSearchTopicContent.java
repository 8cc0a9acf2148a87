package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.party.DataTopicList;

/**
 * A BaseResponse carrying a party module DataTopicList for topic search.
 */
public class ResponseSearchTopicContent extends BaseResponse<DataTopicList> {
}
