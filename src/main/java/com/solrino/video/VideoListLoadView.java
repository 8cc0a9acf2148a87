/*
 * View contract for a paged video list, with per-position loading, error and item-state updates
 * plus load-more and empty-view control.
 */
package com.solrino.video;

import com.solrino.base.baseclass.BaseView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

public interface VideoListLoadView extends BaseView {


    void showLoadingState(int pos);

    void showErrorState(int pos);

    void updateItemState(int pos, long id, int state);

    void showItemAt(int position);

    void updateListCount(boolean hasMore, int realNum);

    void overLoadMore();

    void setLoadMoreEnable(boolean enable);

    void showOrHideEmptyView(boolean show);

    void showVideoItems(List<TimelineItemResp> items);
}
