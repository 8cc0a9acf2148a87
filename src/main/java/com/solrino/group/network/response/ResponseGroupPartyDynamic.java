package com.solrino.group.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.group.network.data.DataGroupPartyDynamic;

/**
 * Server response carrying DataGroupPartyDynamic.
 */
public class ResponseGroupPartyDynamic extends BaseResponse<DataGroupPartyDynamic> {
}
