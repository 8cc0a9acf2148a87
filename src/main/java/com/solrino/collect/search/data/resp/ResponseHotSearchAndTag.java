/*
 * Response type whose data is the hot search holder DataHotSearchAndTag.
 */
package com.solrino.collect.search.data.resp;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.search.data.DataHotSearchAndTag;

public class ResponseHotSearchAndTag extends BaseResponse<DataHotSearchAndTag> {
}
