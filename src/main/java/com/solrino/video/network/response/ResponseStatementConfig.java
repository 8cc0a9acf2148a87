package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.video.network.data.DataStatementConfig;

/**
 * A BaseResponse carrying a DataStatementConfig with its tags and show and required flags.
 */
public class ResponseStatementConfig extends BaseResponse<DataStatementConfig> {
}
