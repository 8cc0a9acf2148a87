package com.solrino.group.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.group.network.data.ContributorRespDetailInfoList;

/**
 * Server response carrying ContributorRespDetailInfoList.
 */
public class ResponseContributorInfos extends BaseResponse<ContributorRespDetailInfoList> {
}
