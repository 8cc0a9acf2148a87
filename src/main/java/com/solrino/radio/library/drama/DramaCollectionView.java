/*
 * Display callbacks for the drama collection screen. The caller pushes the total count, the filter
 * configuration, drama lists and pages of timeline items, and switches the screen between loading,
 * empty and filled states; showTimelineItems either replaces the list or appends to it.
 */
package com.solrino.radio.library.drama;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.radio.network.data.DataSelectConfigList;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DramaCollectionView extends BaseView {
    void showTotalCount(int totalCount);

    void showEmptyState();

    /**
     * isRefresh: the items replace the list (the first page) rather than being appended.
     */
    void showTimelineItems(@Nullable List<? extends TimelineItemResp> items, boolean isRefresh);

    void showFilterConfig(@Nullable DataSelectConfigList filterConfig);

    void showProgress(int updateItemCount);

    void showDramas(@NotNull List<? extends DataRadioDrama> list, int listType);

    void showLoadingState();

    void overRefreshAndLoadMore();
}
