/*
 * BaseResponse typed to DataStoryNovelInfoAndRolesBean, so getData returns the novel with its
 * roles.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.DataStoryNovelInfoAndRolesBean;

public class ResponseStoryInfoAndRoleList extends BaseResponse<DataStoryNovelInfoAndRolesBean> {
}
