/*
 * Response type whose data is DataSearchResultList, the same data DataSearchImagerResultResp uses.
 */
package com.solrino.collect.search.data.resp;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.search.data.DataSearchResultList;

public class ResponseSearchResult extends BaseResponse<DataSearchResultList> {
}
