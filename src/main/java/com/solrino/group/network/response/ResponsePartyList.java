package com.solrino.group.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.group.network.data.DataPartyInfoList;

/**
 * Server response carrying DataPartyInfoList.
 */
public class ResponsePartyList extends BaseResponse<DataPartyInfoList> {
}
