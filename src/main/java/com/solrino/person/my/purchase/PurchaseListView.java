/*
 * Declares the calls a purchase list screen handles: replacing or appending timeline items,
 * inserting one item, ending refresh and load-more, hiding loading, and toggling the no-more-data
 * text and the empty layout.
 */
package com.solrino.person.my.purchase;

import com.solrino.base.baseclass.BaseView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Item lists may be null, while insertItem takes a non-null item.
 */
public interface PurchaseListView extends BaseView {
    /**
     * 刷新数据
     */
    void updateData(@Nullable List<? extends TimelineItemResp> timeLines);

    /**
     * 添加数据
     */
    void appendData(@Nullable List<? extends TimelineItemResp> timeLines);

    /**
     * 插入一条数据
     */
    void insertItem(@NotNull TimelineItemResp timeLine);

    void overRefreshAndLoadMore();
    void hideLoading();
    /**
     * 是否显示无更多数据文字
     *
     * @param isShow 是否显示
     */
    void showNoMoreData(boolean isShow);
    /**空布局显示
     */
    void showOrHideEmptyView(boolean isShow);
    void setLoadMoreEnabled(boolean isDisabled);

}
