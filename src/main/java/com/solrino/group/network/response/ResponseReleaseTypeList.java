package com.solrino.group.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.group.network.data.DataPartyReleaseTypeList;

/**
 * Server response carrying DataPartyReleaseTypeList.
 */
public class ResponseReleaseTypeList extends BaseResponse<DataPartyReleaseTypeList> {
}
