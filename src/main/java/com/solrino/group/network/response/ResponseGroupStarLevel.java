package com.solrino.group.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.group.network.data.DataGroupStarLevel;

/**
 * Server response carrying DataGroupStarLevel.
 */
public class ResponseGroupStarLevel extends BaseResponse<DataGroupStarLevel> {
}
