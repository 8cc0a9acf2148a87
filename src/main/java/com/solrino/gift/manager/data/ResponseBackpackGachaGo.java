package com.solrino.gift.manager.data;

import com.solrino.base.network.BaseResponse;

/**
 * Reply to a gashapon draw.
 */
public class ResponseBackpackGachaGo extends BaseResponse<DataBackpackGachagoList> {
}
