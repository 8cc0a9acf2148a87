package com.solrino.collect.dynamic.ui;

import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * A paged dynamic feed whose page request is the subclass's own: loadData requests page pageNo of
 * pageSize items and hands the result to handleDynamicList, or calls handleNoData on a failure or
 * a missing body. Paging, the shown list and load-more follow AutoPlayFeedPresenter.
 */
public abstract class BaseDynamicListPresenter extends AutoPlayFeedPresenter {

    /**
     * The 1-based page the next loadData requests.
     */
    protected int pageNo = 1;

    public abstract void loadData();

    /**
     * Reloads from the first page; the UI is put in the refreshing state so the response is taken.
     */
    public void refreshData() {
        pageIndex = 1;
        pageNo = 1;
        if (getUI() != null) {
            getUI().setRefreshing(true);
        }
        loadData();
    }

    @Override
    public void reload() {
        refreshData();
    }

    /**
     * Load-more: requests the page after the ones already shown.
     */
    @Override
    public void loadByTabType() {
        pageNo = pageIndex;
        loadData();
    }

    protected void handleDynamicList(List<TimelineItemResp> list) {
        onLoadSuccess(list);
    }

    protected void handleNoData() {
        onLoadFailure();
    }
}
