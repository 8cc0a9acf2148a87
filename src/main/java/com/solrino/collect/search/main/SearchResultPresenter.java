/*
 * Loads one tab type's paged search results and feeds them to the CommonListPresenter list flow.
 * loadData checks the UI keyword and resets per-search state on page 1. It then calls SearchApi
 * with the page index, a page size of 20, the last location, the sort type, a poi cursor and the
 * recommend flag. The success callback passes the first structure entry's timeline items to
 * onLoadSuccess. joinGroup and reportContentClick handle joining a group from a result row and
 * report analytics for it.
 */
package com.solrino.collect.search.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.search.view.SearchSubView;
import chat.JumpServiceLocator;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.PersonalizedRecommendManager;
import com.solrino.collect.search.com.CommonListPresenter;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.collect.search.data.DataSearchResult;
import com.solrino.collect.search.data.DataSearchResultList;
import com.solrino.collect.search.data.resp.ResponseSearchResult;
import com.solrino.collect.search.item.SearchGroupAdapter;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.group.DataGroup;
import com.solrino.data.group.DataJoinGroupMsg;
import com.solrino.response.ResponseJoinGroupMsgData;
import com.solrino.sharedbox.location.LocationManager2;

import app.network.ApiClient;
import search.SearchApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果支持分页的列表，对应Fragment为 {@link CommonListFragment}/{@link CombineResultFragment}
 */



public class SearchResultPresenter extends CommonListPresenter<SearchSubView> {

    /**
     * Result page container; a page-1 load makes it visible again if clearResults hid it. It can
     * be replaced through setResultWidget.
     */
    private SearchResultWidget resultWidget;

    /**
     * Sent with every request; when it is 26, the response's poi cursor is kept for the next page.
     */
    private final int pageType;

    /**
     * Cursor returned by the previous poi page and sent with the next request; cleared on page 1
     * so a new search starts from the beginning.
     */
    private String poiLastKeyId = null;

    /**
     * Sent with each request; a change takes effect on the next load only.
     */
    private int sortType = 0;

    /**
     * Set on the first page-1 load, after which later page-1 loads no longer call
     * setHistoryVisible(true); the callbacks still hide history.
     */
    public boolean aiEntryShown = false;

    public SearchResultPresenter(int pageType, SearchResultWidget resultWidget) {
        this.pageType = pageType;
        this.resultWidget = resultWidget;
    }

    @Override
    protected void loadData() {
        // With no UI or an empty keyword, no request is made and neither load callback runs.
        if (getUI() == null || TextUtils.isEmpty(getUI().getKeyword())) {
            return;

        }

        // 结果页被隐藏时重新显示
        if (pageIndex == 1
                && resultWidget != null
                && resultWidget.getView() != null
                && resultWidget.getView().getVisibility() == View.GONE) {
            resultWidget.getView().setVisibility(View.VISIBLE);
        }

        if (pageIndex == 1) {
            if (!aiEntryShown) {
                aiEntryShown = true;
                getUI().setHistoryVisible(true);
            }
            poiLastKeyId = null;
        }

        SearchApi.getInstance().fetchSearchResult(getUI().getPageName(),
                pageType,
                getUI().getKeyword(),
                pageIndex,
                20,
                LocationManager2.INSTANCE.getLastLatitude(),
                LocationManager2.INSTANCE.getLastLongitude(),
                poiLastKeyId,
                sortType,
                LocationManager2.INSTANCE.getLastCityCode(),
                LocationManager2.INSTANCE.getLastAdCode(),
                PersonalizedRecommendManager.getRecommendOnFlag(getContext()),
                new ApiResponseCallback<ResponseSearchResult>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        onLoadFailed();
                        // Hides history on any failed page, not only page 1.
                        getUI().setHistoryVisible(false);
                    }

                    @Override
                    public void onSuccess(ResponseSearchResult response) {
                        // Results that arrive after the activity is destroyed are dropped without
                        // calling onLoadSuccess.
                        if (isActivityDestoryed()) {
                            return;
                        }
                        // Stays null when the response has no data or an empty structure list, and
                        // null is what onLoadSuccess then gets.
                        List<DataSearchResp> data = null;
                        if (pageIndex == 1) {
                            getUI().setHistoryVisible(false);

                        }

                        DataSearchResultList result = response.getData();
                        if (null != result && null != result.getSearchStructureRespList() && result.getSearchStructureRespList().size() > 0) {
                            // Only the first structure entry is read; any further entries are
                            // ignored.
                            data = result.getSearchStructureRespList().get(0).getTimelineItemResp();
                            //调用poi 才需要这个参数
                            if (getPageType() == 26) {
                                if (null != result.getSearchStructureRespList().get(0)) {
                                    poiLastKeyId = result.getSearchStructureRespList().get(0).getPoiLastKeyId();
                                }
                            }
                        }
                        onLoadSuccess(data);
                    }
                });
    }

    @Override
    public void onUICreate(Bundle bundle) {
        super.onUICreate(bundle);
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getPageType() {
        return pageType;
    }

    public void reportContentClick(int contentId) {
        // Does nothing once the activity is destroyed.
        if (isActivityDestoryed()) {
            return;
        }
        // Opens the timeline tab for the content id before reporting. Search word, type and id are
        // added only when the context is a SearchActivity; otherwise an empty parameter map is
        // reported.
        JumpServiceLocator.getInstance().getGroupJumpService().openTimelineTab(getContext(), contentId);
        Map<String, String> param = new HashMap<>(6);
        if (getContext() instanceof SearchActivity) {
            param.put("search_word", ((SearchActivity) getContext()).getKeyword());
            param.put("search_type", ((SearchActivity) getContext()).getSearchText());
            param.put("content_id", String.valueOf(contentId));
        }
        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "search_result_content_click")
                .setEventType("1")
                .setParams(param)
                .report();
    }

    /**
     * Failures are ignored. On success it shows the toast for group type 1, then marks the adapter
     * row at pos as joined, redraws it and calls reportContentClick with the group id, which also
     * opens that group's timeline tab.
     */
    public void joinGroup(long groupId, final int type, final int pos, final SearchGroupAdapter adapter) {
        ApiClient.getInstance().fetchJoinGroupMsgByName(getUI().getPageName(), groupId, type, new ApiResponseCallback<ResponseJoinGroupMsgData>() {
            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public void onSuccess(ResponseJoinGroupMsgData importantData) {
                if (!isActivityExist()) {
                    return;
                }
                // A missing or unsuccessful response stops here, so the row is not marked joined.
                if (null == importantData || !importantData.isSuccess()) {
                    return;
                }
                DataJoinGroupMsg dataObj = importantData.getData();
                if (null != dataObj) {
                    if (dataObj.getGroupType() == 1) {
                        String msgRemind = dataObj.getToastMessage();
                        if (!TextUtils.isEmpty(msgRemind)) {
                            ToastUtils.show4(msgRemind);
                        }
                    }
                }

                // Without an adapter, or with no item or tag at pos, only the toast is shown.
                if (adapter != null) {
                    DataSearchResult item = adapter.getItem(pos);
                    if (null != item) {
                        DataGroup tag = item.getTagResp();
                        if (tag != null) {
                            tag.setIsJoin(1);
                            adapter.notifyItemChanged(pos);
                            reportContentClick(tag.getId());
                        }
                    }

                }
            }
        });
    }

    public void setResultWidget(SearchResultWidget widget) {
        this.resultWidget = widget;
    }
}
