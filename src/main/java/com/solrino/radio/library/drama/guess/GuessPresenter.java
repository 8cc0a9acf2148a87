/*
 * Loads one list of ranked drama recommendations for the guess page and hands it to GuessView, and
 * sends analytics events for page exposure, item exposure and item clicks. requestRankList asks
 * RadioRequests for the stored page with a fixed size and the personalized-recommendation flag.
 * Both callbacks first check that the activity still exists, then hide the skeleton, end
 * refresh/load-more and decide whether the empty view shows. A successful response replaces the
 * presenter-held dramas list before it goes to the view. The three report methods read the current
 * and source page ids from the view and send events through AnalyticsManager; page exposure also
 * logs a second event through AnalyticsUtil.
 */
package com.solrino.radio.library.drama.guess;

import android.text.TextUtils;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.basemodule.utils.PersonalizedRecommendManager;
import com.solrino.collect.rank.data.DataDramaRankList;
import com.solrino.collect.rank.data.ResponseRadioDramaRankList;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.radio.network.RadioRequests;
import analytics3.AnalyticsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuessPresenter extends BasePresenter2<GuessView> {

    private static final int PAGE_SIZE = 20;
    public static final String PAGE_SHOW_EVENT = "Um_Event_guess_you_like_page_show";
    /**
     * Owned by the presenter and cleared on each successful load, so a refresh replaces the items
     * instead of appending; the same list instance is handed to showDramas.
     */
    private final List<DataRadioDrama> dramas = new ArrayList<>();
    /**
     * Not changed anywhere in this class, so every request asks for page 1.
     */
    private int page = 1;

    /**
     * 获取榜单数据
     */
    public void requestRankList() {
        RadioRequests.getInstance().fetchRadioDramaRankByRange(getUI().getPageName(), page, PAGE_SIZE, PersonalizedRecommendManager.getRecommendOnFlag(getContext()), new ApiResponseCallback<ResponseRadioDramaRankList>() {
            @Override
            public void onFailure2(Throwable error) {
                // Any failure ends loading and shows the empty view.
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                    getUI().overRefreshAndLoadMore();
                    getUI().showOrHideEmptyView(true);
                }
            }

            @Override
            public void onSuccess(ResponseRadioDramaRankList response) {
                if (!isActivityExist()) {
                    return;
                }

                getUI().hideSkeleton();
                getUI().overRefreshAndLoadMore();
                // On a null or unsuccessful response, dramas is left as it was, because the clear
                // below is not reached.
                if (null == response || !response.isSuccess()) {
                    getUI().showOrHideEmptyView(true);
                    return;
                }
                DataDramaRankList data = response.getData();

                dramas.clear();
                List<DataRadioDrama> radioDramaRespList = null == data ? null : data.getRadioDramaRespList();
                // showDramas is called only with a non-empty list. A null data object or a null or
                // empty list falls through to the empty view below.
                if (null != radioDramaRespList && !radioDramaRespList.isEmpty()) {
                    dramas.addAll(radioDramaRespList);
                    getUI().showDramas(dramas);
                }
                // This runs after the optional showDramas, so the empty view is shown exactly when
                // nothing was loaded.
                getUI().showOrHideEmptyView(dramas.size() <= 0);
            }
        });
    }

    public void reportPageExpose() {
        if (getContext() == null) {
            return;
        }

        // Page-level exposure event, type "7", sent on each call.
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default",
                        "expose_GuessYouLikePage").setType("7").setCurrentPageId(getUI().getCurrentPageId()).setSourcePageId(getUI().getSourcePageId()).report();

        // Parallel event under PAGE_SHOW_EVENT that carries the same current and source page ids.
        HashMap<String, String> hashMap = new HashMap<>(2);
        hashMap.put("Um_Key_NowPage", getUI().getCurrentPageId());
        hashMap.put("Um_Key_SourcePage", getUI().getSourcePageId());
        AnalyticsUtil.logEventWithParams(getContext(), PAGE_SHOW_EVENT, hashMap);
    }

    /**
     * 曝光埋点上报
     */
    public void reportExposure(String commaSeparatedIds, int exposureSource) {
        if (getContext() == null) {
            return;
        }

        // Null or empty input sends nothing.
        if (TextUtils.isEmpty(commaSeparatedIds) || commaSeparatedIds.isEmpty()) {
            return;
        }

        //去掉末尾分隔符
        String radioIds = commaSeparatedIds.substring(0, commaSeparatedIds.length() - 1);

        // The input must end with one separator character. For example, "12_3-45-" from the
        // activity becomes the radioId "12_3-45".
        Map<String, String> exposureData = new HashMap<>(2);
        exposureData.put("radioId", radioIds);

        Map<String, String> eventJoinPoint = new HashMap<>(2);
        // The caller's exposure source number is sent as the "position" extension.
        eventJoinPoint.put("position", String.valueOf(exposureSource));

        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "expose_radioplay")
                .setType("3").setCurrentPageId(getUI().getCurrentPageId())
                .setSourcePageId(getUI().getSourcePageId()).setDataMap(exposureData).setExtension(eventJoinPoint).report();
    }

    public void reportItemClick(DataRadioDrama radioDrama) {
        if (null == getContext() || null == radioDrama) {
            return;
        }

        Map<String, String> clickData = new HashMap<>(2);
        // A click event carries one drama id, a fixed click type "9" and the drama's recommend
        // source.
        clickData.put("radioId", String.valueOf(radioDrama.getRadioDramaId()));

        Map<String, String> eventJoinPoint = new HashMap<>(4);
        eventJoinPoint.put("radioplay_click_type", "9");
        eventJoinPoint.put("recommend_source_type", String.valueOf(radioDrama.getRecommendSource()));

        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "click_radioplay")
                .setType("1").setCurrentPageId(getUI().getCurrentPageId())
                .setSourcePageId(getUI().getSourcePageId()).setDataMap(clickData).setExtension(eventJoinPoint).report();

    }
}
