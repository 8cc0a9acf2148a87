package com.solrino.gift.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.network.data.DataGroupBargainShipList;

/**
 * The ships of a group bargain.
 */
public class ResponseGroupBargainShipList extends BaseResponse<DataGroupBargainShipList> {
}
