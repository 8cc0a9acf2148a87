package com.solrino.novel.write.story.create;

import com.solrino.base.baseclass.BaseView;
import com.solrino.novel.network.data.DataStoryNovelItemBean;

import java.util.List;

/**
 * 创作页面View
 */
public interface StoryCreateView extends BaseView {


    /**
     * 展示故事列表
     *
     * @param storyNovelItemBeans 故事列表
     */
    void showStories(List<DataStoryNovelItemBean> storyNovelItemBeans);

    /**
     * 停止刷新和加载更多
     */
    void stopRefreshing();


    /**
     * 是否需要加载更多
     *
     * @param needLoadMore 是否需要加载更多
     */
    void setLoadMoreEnabled(boolean needLoadMore);

    /**
     * 是否允许刷新
     *
     * @param enabled 是否刷新
     */
    void setRefreshEnabled(boolean enabled);
}
