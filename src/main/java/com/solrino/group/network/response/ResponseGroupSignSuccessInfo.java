package com.solrino.group.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.group.network.data.DataGroupSignSuccessInfo;

/**
 * Server response carrying DataGroupSignSuccessInfo.
 */
public class ResponseGroupSignSuccessInfo extends BaseResponse<DataGroupSignSuccessInfo> {
}
