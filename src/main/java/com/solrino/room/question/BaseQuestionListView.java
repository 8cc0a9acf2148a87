/*
 * Generic view contract for a refreshable, paged list of T items: the items, the empty state, the
 * refresh indicator, load-more and toasts.
 */
package com.solrino.room.question;

import com.solrino.base.baseclass.BaseView;

import java.util.List;

public interface BaseQuestionListView<T> extends BaseView {
    void showList(List<T> list);

    void hideRefreshing();

    void showEmptyState();

    void setLoadMoreEnabled(boolean enable);

    /**
     * 展示提示信息
     *
     * @param text 提示信息
     */
    @Override
    void showToast(String text);

    void setRefreshing5(boolean refresh);
}
