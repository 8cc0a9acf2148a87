package com.solrino.novel.write.story.role;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.novel.DataStoryRoleListBean;
import com.solrino.novel.network.data.DataStoryNovelInfoAndRolesBean;

/**
 * Each callback receives null when its request fails or its response is not a success.
 */
public interface StoryRoleView extends BaseView {

    /**
     * 请求角色列表的回调
     *
     * @param storyRoleListBean 角色列表
     */
    void onRoleListLoaded(DataStoryRoleListBean storyRoleListBean);

    /**
     * 提交角色列表的回调
     *
     * @param data 故事信息以及对应的角色列表
     */
    void onNovelInfoAndRolesLoaded(DataStoryNovelInfoAndRolesBean data);
}
