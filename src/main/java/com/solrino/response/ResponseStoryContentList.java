/*
 * Fixes BaseResponse's type argument to DataStoryContentListBean and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.novel.DataStoryContentListBean;

public class ResponseStoryContentList extends BaseResponse<DataStoryContentListBean> {
}
