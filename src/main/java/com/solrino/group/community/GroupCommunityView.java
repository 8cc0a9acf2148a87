/*
 * Callbacks a community page implements to receive banner and recommendation data, report a failed
 * load, hide its loading state and toggle load-more.
 */
package com.solrino.group.community;

import com.solrino.group.network.data.DataBannerAndRecommendation;

import org.jetbrains.annotations.NotNull;

import com.solrino.base.baseclass.BaseView;

/**
 * 用户社区页面订阅的接口
 */

public interface GroupCommunityView extends BaseView {

    /**
     * banner和推荐数据结果接口
     */
    void showBannerAndRecommendation(@NotNull DataBannerAndRecommendation data);

    /**
     * 加载数据失败
     */
    void showLoadFailed();

    void hideLoading();

    void setLoadMoreEnabled(boolean enabled);
}
