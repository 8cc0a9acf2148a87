package com.solrino.group.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.group.network.data.DataHomeGroup;

/**
 * Server response carrying DataHomeGroup.
 */
public class ResponseHomeGroup extends BaseResponse<DataHomeGroup> {
}
