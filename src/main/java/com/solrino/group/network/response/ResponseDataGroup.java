package com.solrino.group.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.group.network.data.DataCreateGroupSuccess;

/**
 * Server response carrying DataCreateGroupSuccess.
 */
public class ResponseDataGroup extends BaseResponse<DataCreateGroupSuccess> {
}
