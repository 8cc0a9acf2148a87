/*
 * BaseResponse typed to DataStoryChapterListBean, so getData returns that payload type.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.DataStoryChapterListBean;

public class ResponseStoryChapterList extends BaseResponse<DataStoryChapterListBean> {
}
