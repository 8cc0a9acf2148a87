package com.solrino.group.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.group.network.data.DataGroupDetails;

/**
 * Server response carrying DataGroupDetails.
 */
public class ResponseGroupDetails extends BaseResponse<DataGroupDetails> {
}
