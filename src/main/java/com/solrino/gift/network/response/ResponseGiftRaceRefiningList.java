package com.solrino.gift.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.network.data.DataGiftRaceRefiningList;

/**
 * The race types of the refining page.
 */
public class ResponseGiftRaceRefiningList extends BaseResponse<DataGiftRaceRefiningList> {
}
