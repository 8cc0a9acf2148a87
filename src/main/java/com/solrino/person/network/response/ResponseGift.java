/*
 * Gives BaseResponse the concrete payload type DataGiftList, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataGiftList;

public class ResponseGift extends BaseResponse<DataGiftList> {
}
