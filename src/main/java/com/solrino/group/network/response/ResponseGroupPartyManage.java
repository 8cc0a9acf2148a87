package com.solrino.group.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.group.network.data.DataGroupPartyManage;

/**
 * Server response carrying DataGroupPartyManage.
 */
public class ResponseGroupPartyManage extends BaseResponse<DataGroupPartyManage> {
}
