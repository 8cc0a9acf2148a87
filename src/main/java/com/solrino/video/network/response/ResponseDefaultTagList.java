package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.group.network.data.DataGroupTags;

/**
 * A BaseResponse whose carried data is the group module's DataGroupTags.
 */
public class ResponseDefaultTagList extends BaseResponse<DataGroupTags> {
}
