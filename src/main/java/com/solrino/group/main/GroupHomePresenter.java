/*
 * Drives the group home screen. refresh resets paging and then starts both the header request and
 * the first feed page, while loadMore only fetches the next feed page. The pageNo and snapshotId
 * fields carry paging from one call to the next. Each feed response that has data stores the
 * server's snapshot id and advances pageNo, and pageNo also decides whether results replace the
 * list or are appended to it. Callbacks check isActivityExist before they touch the view, and
 * openGroupPage only records analytics.
 */
package com.solrino.group.main;

import android.content.Context;
import android.text.TextUtils;

import analytics3.AnalyticsUtil;
import app.log.AppLogger;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.basemodule.utils.PersonalizedRecommendManager;
import com.solrino.group.network.GroupRequestManager;
import com.solrino.group.network.data.DataBannerAndRecommendation;
import com.solrino.group.network.data.DataGroupFeedFlow;
import com.solrino.group.network.data.DataGroupFind;
import com.solrino.group.network.response.ResponseBannerAndRecommendation;
import com.solrino.group.network.response.ResponseGroupFeedFlow;
import com.solrino.sharedbox.advevent.AdvertReportHelper;

import java.util.HashMap;
import java.util.List;

public class GroupHomePresenter extends BasePresenter2<GroupHomeView> {
    private static final int PAGE_SIZE = 10;
    private static final String LOG_TAG = "NewHomeGroupPresenter";

    /**
     * Next feed page to request. It starts at 1, refresh sets it back to 1, and it advances only
     * after a feed response that carries data. Page 1 results replace the list, and later pages
     * are appended.
     */
    protected int pageNo = 1;
    /**
     * Number of items per feed request, sent with pageNo to getGroupFeedFlow.
     */
    protected int pageSize = 4;

    /**
     * Snapshot id from the last feed response that had data. It is sent back with the next page
     * request, and refresh clears it.
     */
    private String snapshotId;

    private static final String STREAM_TAG = "groupStream";

    /**
     * 重新加载接口
     */
    public void refresh() {
        // Both paging fields are reset before any request starts, so the feed callback sees pageNo
        // 1 and calls showFindList instead of appending. The two requests are started one after
        // the other without waiting on each other.
        pageNo = 1;
        snapshotId = "";
        loadBannerAndRecommendation();
        loadFeedFlow();
    }

    /**
     * Requests the page held in pageNo with the stored snapshotId. For example, after a refresh
     * response arrives pageNo is 2, so this result goes to showMoreFindList.
     */
    public void loadMore() {
        loadFeedFlow();
    }

    /**
     * With a null or empty from, it logs a page start under eventName. Otherwise it logs an event
     * whose map has a single "from" entry.
     */
    public void openGroupPage(Context context, String eventName, String from) {
        if (TextUtils.isEmpty(from)) {
            AnalyticsUtil.logPageStart(context, eventName);
        } else {
            HashMap<String, String> map = new HashMap<>(2);
            map.put("from", from);
            AnalyticsUtil.logEventWithMap(context, eventName, map);
        }
    }

    /**
     * 获取信息流加载列表
     */
    public void loadFeedFlow() {
        // The personalized recommendation flag is read again on every call, so a change applies
        // from the next page on.
        GroupRequestManager
                .getInstance()
                .getGroupFeedFlow(pageNo,
                        pageSize,
                        snapshotId,
                        PersonalizedRecommendManager.getRecommendOnFlag(getContext()),
                        new ApiResponseCallback<ResponseGroupFeedFlow>() {
                            @Override
                            public void onFailure2(Throwable throwable) {
                                if (!isActivityExist()) {
                                    return;
                                }
                                // On failure the skeleton is hidden and loading is ended. pageNo
                                // and snapshotId stay as they were, so the next loadMore asks for
                                // the same page again.
                                getUI().hideSkeleton();
                                getUI().onLoadFinished();
                                AppLogger.common(LOG_TAG, "queryGroupFeedList failure " + throwable.getMessage());
                            }

                            @Override
                            public void onSuccess(ResponseGroupFeedFlow responseGroupFeedFlow) {
                                if (!isActivityExist()) {
                                    return;
                                }

                                // The skeleton is hidden even for a null response, but
                                // onLoadFinished runs only for a non-null one.
                                getUI().hideSkeleton();
                                if (responseGroupFeedFlow == null) {
                                    return;
                                }
                                getUI().onLoadFinished();
                                DataGroupFeedFlow flowData = responseGroupFeedFlow.getData();
                                if (flowData == null) {
                                    return;
                                }

                                // Stored before the list is shown, so the next request sends this
                                // snapshot id.
                                snapshotId = flowData.getSnapshotId();

                                List<DataGroupFind> list = flowData.getDynamic();
                                // Trace: refresh sets pageNo to 1, so the list goes to
                                // showFindList and pageNo becomes 2. A later loadMore appends page
                                // 2 through showMoreFindList and pageNo becomes 3. The getDynamic
                                // list is passed on as it is, and pageNo advances even when that
                                // list is empty.
                                if (pageNo == 1) {
                                    getUI().showFindList(list);
                                } else {
                                    getUI().showMoreFindList(list);
                                }
                                pageNo++;
                            }
                        });
    }

    /**
     * 获取广告圈子推荐
     */
    public void loadBannerAndRecommendation() {
        GroupRequestManager
                .getInstance()
                .getBannerAndRecommendation(getUI().getPageName(),
                        new ApiResponseCallback<ResponseBannerAndRecommendation>() {
                            @Override
                            public void onFailure2(Throwable throwable) {
                                // A failure is only logged. The header is left as it was, so no
                                // view access or isActivityExist check is needed here.
                                AppLogger.common(LOG_TAG, "queryGroupHeadList failure " + throwable.getMessage());
                            }

                            @Override
                            public void onSuccess(ResponseBannerAndRecommendation responseBannerAndRecommendation) {
                                if (!isActivityExist()) {
                                    return;
                                }
                                // Needs both a non-null response and isSuccess. Otherwise nothing
                                // is shown and no ad report is sent.
                                if (responseBannerAndRecommendation != null && responseBannerAndRecommendation.isSuccess()) {
                                    DataBannerAndRecommendation adsRecommendationData = responseBannerAndRecommendation.getData();
                                    if (adsRecommendationData == null) {
                                        return;
                                    }
                                    getUI().showBannerAndRecommendation(adsRecommendationData.getAdvPlanRespList(),
                                            adsRecommendationData.getSearchText(),
                                            adsRecommendationData.getRecommendGroupList(),
                                            adsRecommendationData.getJoinGroupList());
                                    // The ad report is sent only after the same advPlanRespList
                                    // has been handed to the view.
                                    AdvertReportHelper.getInstance().reportAdGetSuccess(getContext(),
                                            adsRecommendationData.getAdvPlanRespList(), String.valueOf(6));
                                }
                            }
                        });
    }


}
