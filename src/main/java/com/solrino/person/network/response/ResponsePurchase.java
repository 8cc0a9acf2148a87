/*
 * Gives BaseResponse the concrete payload type DataPurchase, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataPurchase;

public class ResponsePurchase extends BaseResponse<DataPurchase> {
}
