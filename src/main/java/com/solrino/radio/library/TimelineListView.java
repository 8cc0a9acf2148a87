/*
 * View callbacks for a paged timeline list: item lists that may be null with an append flag, a
 * data count, and completion of load and refresh.
 */
package com.solrino.radio.library;

import com.solrino.base.baseclass.BaseView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface TimelineListView extends BaseView {

    void onLoadComplete();

    void onTimelineLoaded(@Nullable List<? extends TimelineItemResp> list, boolean append);

    void onDataCount(int count);

    void overRefreshAndLoadMore();
}
