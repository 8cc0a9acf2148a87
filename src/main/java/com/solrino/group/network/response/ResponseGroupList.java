package com.solrino.group.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.group.network.data.DataHomeGroupList;

/**
 * Server response carrying DataHomeGroupList.
 */
public class ResponseGroupList extends BaseResponse<DataHomeGroupList> {
}
