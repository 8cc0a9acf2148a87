/*
 * Loads a group's dynamic list page by page and reports content clicks. refreshDynamicList resets
 * paging to the first page and calls loadDynamicPage, which requests feed type 0 with the stored
 * page index and size. On success, the first page replaces the list and later pages are appended,
 * and the index advances only after a non-empty page. An empty or failed first page shows the
 * empty view and hides the content. An empty later page turns off load more.
 */
package com.solrino.group.groupdetail.dynamic;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.recommend.DataDynamicFeedFlow;
import com.solrino.group.network.GroupRequestManager;
import com.solrino.response.ResponseDynamicFeedFlow;
import com.solrino.sharedbox.location.LocationManager2;
import com.solrino.unitydata.TimelineItemResp;

import java.util.HashMap;
import java.util.List;

public class GroupDynamicPresenter extends BasePresenter2<GroupDynamicView> {
    /**
     * Next page to request, starting at 1. After pages 1 and 2 load it holds 3. Failed or empty
     * loads leave it unchanged, so the same page is requested again.
     */
    private int pageIndex = 1;
    private int pageSize = 20; // 每次请求多少条数据;

    public void refreshDynamicList(long groupId) {
        pageIndex = 1;
        loadDynamicPage(groupId);
    }

    /**
     * There is no in-flight check here, and the callback reads pageIndex when the response
     * arrives, not when the request is sent.
     */
    public void loadDynamicPage(long groupId){

        GroupRequestManager.getInstance()
                .getDynamicFeedFlow(getUI().getPageName(), groupId, 0, pageIndex, pageSize
                        , LocationManager2.INSTANCE.getLastLatitude()
                        , LocationManager2.INSTANCE.getLastLongitude()
                        , LocationManager2.INSTANCE.getLastCityCode()
                        , LocationManager2.INSTANCE.getLastAdCode()
                        , new ApiResponseCallback<ResponseDynamicFeedFlow>() {

                    @Override
                    public void onFailure2(Throwable throwable) {
                        // The callback does nothing once the page is gone or destroyed.
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().hideSkeleton();

                        getUI().overRefreshAndLoadMore();
                        // A failure on a later page only ends the refresh or load-more state and
                        // keeps the list.
                        if (pageIndex == 1) {
                            getUI().showOrHideEmptyView(true);
                            getUI().setContentVisible(false);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseDynamicFeedFlow response) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().hideSkeleton();
                        getUI().overRefreshAndLoadMore();
                        // An unusable response ends refresh and load more but leaves the list and
                        // the page index as they are.
                        if (response == null || !response.isSuccess() || response.getData() == null) {
                            return;
                        }

                        DataDynamicFeedFlow feedFlowResp = response.getData();

                        if (feedFlowResp == null) {
                            return;
                        }
                        List<TimelineItemResp> timelineItemFeedFlowList = feedFlowResp.getEssenceDynamicList();
                        if (timelineItemFeedFlowList != null && timelineItemFeedFlowList.size() > 0) {
                            if (pageIndex == 1) {
                                getUI().setTimelineItems(timelineItemFeedFlowList);
                                getUI().showOrHideEmptyView(false);
                            } else {
                                getUI().appendTimelineItems(timelineItemFeedFlowList);
                            }

                            pageIndex++;
                        } else {
                            if (pageIndex == 1) {
                                getUI().showOrHideEmptyView(true);
                                getUI().setContentVisible(false);
                            } else {
                                getUI().setLoadMoreEnable(false);
                            }
                        }
                    }
                });
    }
    
    /**
     * itemResp is dereferenced without a check, so it must be non-null. The map holds the content
     * id and biz type, and the caller supplies the topic, event key, type and page id.
     */
    public void reportContentClick(String topic, String eventKey, String type, String curPageId
            , TimelineItemResp itemResp) {
        HashMap<String, String> records = new HashMap<>(4);
        records.put("content_id", String.valueOf(itemResp.getContentId()));
        records.put("biz_type", String.valueOf(itemResp.getBizType()));

        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), topic, eventKey)
                .setType(type)
                .setPageId(curPageId)
                .setDataMap(records)
                .commit();
    }
}
