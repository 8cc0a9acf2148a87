package com.solrino.collect.search.data;

import com.solrino.base.network.BaseResponse;

/**
 * The response of an image search: result sections as in a keyword search.
 */
public class DataSearchImagerResultResp extends BaseResponse<DataSearchResultList> {
}
