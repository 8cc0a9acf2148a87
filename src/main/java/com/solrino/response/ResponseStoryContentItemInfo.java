/*
 * Fixes BaseResponse's type argument to DataStoryContentItemBean and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.novel.DataStoryContentItemBean;

public class ResponseStoryContentItemInfo extends BaseResponse<DataStoryContentItemBean> {
}
