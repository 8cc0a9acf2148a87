/*
 * Declares the calls a history list screen handles: replacing items through updateData or
 * setItems, appending a page, inserting one item, finishing refresh and load-more, hiding loading,
 * and toggling the no-more-data text and empty layout.
 */
package com.solrino.person.my.history;

import com.solrino.base.baseclass.BaseView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * setItems and insertItem require non-null arguments, while updateData and appendData accept null.
 */
public interface HistoryListView extends BaseView {

    /**
     * 刷新数据
     */
    void updateData(@Nullable List<? extends TimelineItemResp> items);

    /**
     * 设置数据
     */
    void setItems(@NotNull List<? extends TimelineItemResp> items);

    /**
     * 添加数据
     */
    void appendData(@Nullable List<? extends TimelineItemResp> items);

    /**
     * 插入一个item
     */
    void insertItem(@NotNull TimelineItemResp item);

    void overRefreshAndLoadMore();

    void hideLoading();

    /**
     * 是否显示无更多数据文字
     *
     * @param isShow 是否显示
     */
    void showNoMoreData(boolean isShow);

    /**
     * 空布局显示
     */
    void showOrHideEmptyView(boolean isShow);

    void setLoadMoreEnabled(boolean isDisabled);

}
