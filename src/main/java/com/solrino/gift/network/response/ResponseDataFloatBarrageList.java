package com.solrino.gift.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.network.data.DataFloatBarrageList;

/**
 * The floating barrages of the group gift page.
 */
public class ResponseDataFloatBarrageList extends BaseResponse<DataFloatBarrageList> {
}
