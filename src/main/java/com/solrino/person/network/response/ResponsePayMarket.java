/*
 * Gives BaseResponse the concrete payload type DataPayMarketInfo, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataPayMarketInfo;

public class ResponsePayMarket extends BaseResponse<DataPayMarketInfo> {
}
