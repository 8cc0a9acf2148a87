/*
 * BaseResponse typed to DataStoryNovelListBean, so getData returns that payload type.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.DataStoryNovelListBean;

public class ResponseStoryList extends BaseResponse<DataStoryNovelListBean> {
}
