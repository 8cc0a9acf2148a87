package com.solrino.group.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.group.network.data.DataGroupContributorUseList;

/**
 * Server response carrying DataGroupContributorUseList.
 */
public class ResponseGroupContributorUseList extends BaseResponse<DataGroupContributorUseList> {
}
