/*
 * View callbacks for a paged voice list: show or append timeline items, set the tab and sort type,
 * switch load-more, report loading errors and signal the end of refresh or loading.
 */
package com.solrino.collect.voice.voicelist;

import com.solrino.base.baseclass.BaseView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface VoiceListView2 extends BaseView {
    void appendVoices(@Nullable List<? extends TimelineItemResp> data);

    void setTabIndex(int tabIndex);

    void refreshComplete();

    void setLoadMoreEnable(boolean loadMoreEnable);

    void setSortType(int sortType);

    void showVoices(@Nullable List<? extends TimelineItemResp> data);

    void showLoadingError();

    void overRefreshAndLoadMore();

    void showRefreshEnd();
}
