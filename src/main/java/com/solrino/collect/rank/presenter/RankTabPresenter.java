/*
 * Fetches the rank tabs for a tab type, shows them with their rule URL, and keeps the last shown
 * list so changes can be checked. It also sends click events for some kinds of tab.
 * queryRankTabList takes the reader list for tab type 5 and the rank list for any other type. Only
 * a non-empty list is shown and cached, and that cache is what isTabListChanged compares against.
 * trackTabItemClick maps UI types to event names.
 */
package com.solrino.collect.rank.presenter;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.rank.DataRankTabList;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.response.ResponseRankTabList;
import ui.view.RankTabView;
import api.rank.RankRepository;
import app.log.AppLogger;

import java.util.HashMap;
import java.util.List;

/**
 * 类名 RankTabPresenter
 * 功能描述 排行榜tab切换逻辑。
 */
public class RankTabPresenter extends BasePresenter2<RankTabView> {
    public static final String TAG = "e";

    /**
     * The last list shown by queryRankTabList. It is null until the first non-empty result.
     */
    private List<DataRankTabResp> tabList;

    /**
     * Reports a change when nothing is cached yet or the cache is empty. Otherwise it relies on
     * List.equals, so the lists must match in size, order and element equality. With [A, B]
     * cached, [A, B] gives false and [B, A] gives true.
     */
    public boolean isTabListChanged(List<DataRankTabResp> tabList2) {
        if (tabList == null || tabList.size() == 0) {
            AppLogger.radioInfo(TAG, "check DataDramaTabList isDataChanged.");
            return true;
        }
        if (tabList2.equals(tabList)) {
            return false;
        } else {
            AppLogger.radioInfo(TAG, "check DataDramaTabList isDataChanged.");
            return true;
        }
    }

    /**
     * 请求tab列表数据.
     *
     * @param pageName pageName 页面名称
     * @param tabType  tab获取类型
     */
    public void queryRankTabList(String pageName, int tabType) {
        RankRepository.Companion.getInstance().fetchRankTabList(pageName, tabType, new ApiResponseCallback<ResponseRankTabList>() {

            @Override
            public void onFailure2(Throwable e) {
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                    getUI().showEmptyView();
                }
            }

            @Override
            public void onSuccess(ResponseRankTabList responseRankTabList) {
                if (!isActivityExist()) return;
                getUI().hideSkeleton();
                if (null == responseRankTabList || !responseRankTabList.isSuccess()) {
                    getUI().showEmptyView();
                    return;
                }

                DataRankTabList tabData = responseRankTabList.getData();
                if (null == tabData) {
                    getUI().showEmptyView();
                    return;
                }
                // This local list shadows the field; setTabList below writes the field.
                List<DataRankTabResp> tabList = tabData.getRankTabRespList();
                // For tab type 5 the reader tab list replaces the rank tab list, even when the
                // rank tab list is present.
                if (tabType == 5) {
                    tabList = tabData.getReaderRankTabList();
                }
                // Tabs are shown first and then cached. The cache changes only on a non-empty
                // list, so an empty or failed result keeps the earlier cache.
                if (tabList != null && tabList.size() > 0) {
                    getUI().showRankTabs(tabList, tabData.getRuleUrl());
                    setTabList(tabList);
                } else {
                    getUI().showEmptyView();
                }

            }
        });
    }

    /**
     * Only tab type 1 sends an event. position is expected to be a valid index into tabList.
     */
    public void trackTabItemClick(List<DataRankTabResp> tabList, int tabType, int position) {
        if (tabList == null || tabList.size() == 0) {
            return;
        }
        if (tabType == 1) {
            DataRankTabResp dataRankTabResp = tabList.get(position);
            // UI types 101 to 106 each map to their own click event of type "1". Any other UI type
            // sends nothing.
            if (dataRankTabResp.getUiType() == 101) {
                AnalyticsManager
                        .getInstance()
                        .createEventBuilderForPage(getContext(), "default", "click_listcenter_kelalist")
                        .setEventType("1")
                        .commit();
            } else if (dataRankTabResp.getUiType() == 102) {
                AnalyticsManager
                        .getInstance()
                        .createEventBuilderForPage(getContext(), "default", "click_listcenter_yingyuanlist")
                        .setEventType("1")
                        .commit();
            } else if (dataRankTabResp.getUiType() == 103) {
                AnalyticsManager
                        .getInstance()
                        .createEventBuilderForPage(getContext(), "default", "click_listcenter_musicianlist")
                        .setEventType("1")
                        .commit();
            } else if (dataRankTabResp.getUiType() == 104) {
                AnalyticsManager
                        .getInstance()
                        .createEventBuilderForPage(getContext(), "default", "click_listcenter_partylist")
                        .setEventType("1")
                        .commit();
            } else if (dataRankTabResp.getUiType() == 105) {
                AnalyticsManager
                        .getInstance()
                        .createEventBuilderForPage(getContext(), "default", "click_xianqilist")
                        .setEventType("1")
                        .commit();
            } else if (dataRankTabResp.getUiType() == 106) {
                // The event for UI type 106 is the only one with a parameter: scene "0".
                HashMap<String, String> map = new HashMap<>(2);
                map.put("scene", String.valueOf(0));
                AnalyticsManager
                        .getInstance()
                        .createEventBuilderForPage(getContext(), "default", "click_duanwei")
                        .setEventType("1")
                        .setParams(map)
                        .commit();
            }
        }
    }

    private void setTabList(List<DataRankTabResp> tabList) {
        this.tabList = tabList;
    }
}
