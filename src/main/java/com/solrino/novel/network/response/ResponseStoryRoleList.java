/*
 * BaseResponse typed to DataStoryRoleListBean, so getData returns that payload.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.novel.DataStoryRoleListBean;

public class ResponseStoryRoleList extends BaseResponse<DataStoryRoleListBean> {
}
