package com.solrino.group.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.group.network.data.DataGroupTags;

/**
 * Server response carrying DataGroupTags.
 */
public class ResponseGroupTags extends BaseResponse<DataGroupTags> {
}
