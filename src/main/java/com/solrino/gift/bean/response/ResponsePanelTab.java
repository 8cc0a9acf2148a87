package com.solrino.gift.bean.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.bean.data.DataPanelTabList;

/**
 * The tab configuration of the gift panel.
 */
public class ResponsePanelTab extends BaseResponse<DataPanelTabList> {
}
