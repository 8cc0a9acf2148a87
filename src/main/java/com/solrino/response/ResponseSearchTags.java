/*
 * Fixes BaseResponse's type argument to DataSearchResultTags and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.search.DataSearchResultTags;

public class ResponseSearchTags extends BaseResponse<DataSearchResultTags> {
}
