package com.solrino.gift.bean.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.bean.data.DataLuckDrawContentList;

/**
 * The contents of a luck-draw tab.
 */
public class ResponseLuckDrawContent extends BaseResponse<DataLuckDrawContentList> {
}
