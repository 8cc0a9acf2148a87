/*
 * Declares what a drama list screen must do: replace its list with an optional total count, append
 * a page, record paging, toggle load-more, end loading and show an empty state.
 */
package com.solrino.person.listen;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.radio.DataRadioDrama;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface ListenDramaView extends BaseView {
    /**
     * 刷新数据
     *
     * @param historyDramaList Radio列表
     */
    void showDramaList(@Nullable List<? extends DataRadioDrama> historyDramaList, @Nullable Integer totalCount);

    /**
     * 添加数据
     *
     * @param historyDramaList Radio列表
     */
    void appendData(@Nullable List<? extends DataRadioDrama> historyDramaList);

    void finishLoading();

    /**
     * Both paging values may be null.
     */
    void setPageInfo(@Nullable Integer pagerNum, @Nullable Integer pagerSize);

    void setLoadMoreEnabled(boolean isDisabled);

    /**
     *展示空态UI
     */
    void showEmptyView();
}
