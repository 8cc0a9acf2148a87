package com.solrino.group.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.group.DataGroup;

/**
 * Server response carrying DataGroup.
 */
public class ResponseGroupDetail extends BaseResponse<DataGroup> {
}
