/*
 * Loads a user's works for one sub-tab page by page and reports the order-type controls to
 * analytics. readArguments must run first: it supplies uid and the sub-tab, and without a sub-tab
 * loadWorks does nothing. pageNum and workList are shared between calls. refresh resets pageNum to
 * 1, a first-page response replaces the list, later pages are appended, and each response that
 * reports a next page advances pageNum for the next loadWorks.
 */
package com.solrino.person.personal.homepage;

import android.os.Bundle;

import api.facade.PersonApiClient;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.person.DataPersonalSubTabList;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.network.data.DataWork;
import com.solrino.person.network.response.ResponseWork;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.ServiceHub;

public class PersonalWorksPresenter extends BasePresenter2<PersonalWorksView> {

    private int pageNum = 1;
    private List<TimelineItemResp> workList;
    private long uid;
    private long workCount;
    private int orderType = 2;
    private int tabSubId;
    private DataPersonalSubTabList subTab;
    private String sourcePage;
    private String uxaPageId;

    public PersonalWorksPresenter() {
        workList = new ArrayList<>();
    }

    /**
     * The order type here is the clicked value passed in, not the stored field; 1 is sent as "1"
     * and every other value as "0".
     */
    public void trackRadioOrderClick(int orderType) {
        Map<String, String> eventMap = new HashMap<>(2);
        HashMap<String, Object> bizMap = new HashMap<>(4);
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        // uid and member_type are included only when an account is signed in.
        if (dataLogin != null) {
            bizMap.put("uid", String.valueOf(dataLogin.getUid()));
            bizMap.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        bizMap.put("tab_type", String.valueOf(tabSubId));
        eventMap.put("order_type", orderType == 1 ? "1" : "0");
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(),
                        "default",
                        "click_profile_radio_order_button").setType("1").setEventParams(eventMap).setPmObject(bizMap).commit();

    }

    /**
     * Unlike the radio event, this one sends an empty event map and puts the stored order type
     * into the business map.
     */
    public void trackRedBigButtonClick() {
        HashMap<String, String> eventMap = new HashMap<>(2);
        HashMap<String, Object> bizMap = new HashMap<>(4);
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            bizMap.put("uid", String.valueOf(dataLogin.getUid()));
            bizMap.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        bizMap.put("tab_type", String.valueOf(tabSubId));
        bizMap.put("order_type", orderType == 1 ? "1" : "0");
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(),
                        "consume",
                        "click_radio_redbigbutton").setType("1").setEventParams(eventMap).setPmObject(bizMap).commit();
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public int getTabSubId() {
        return tabSubId;
    }

    public long getUid() {
        return uid;
    }

    public String getUxaPageId() {
        return uxaPageId;
    }

    public long getWorkCount() {
        return workCount;
    }

    public void refresh() {
        pageNum = 1;
        loadWorks();
    }

    /**
     * 加载作品信息
     */
    public void loadWorks() {
        if (subTab == null) {
            return;
        }
        // The order type is captured for the same check as the page number below: a reply
        // requested under order 2 is ignored once the user has switched to another order.
        final int currentOrderType = orderType;
        // Captured so that a response for a page other than the one now expected is dropped.
        final int requestPageNum = pageNum;
        // Requests 20 items per page and passes the view's has-more state as 1 or 0.
        PersonApiClient.getInstance().getWorkByFilter("Android_PersonalWorksListFragment", uid, subTab.getSubId(), orderType, pageNum, 20, getUI().hasMoreItems()?1:0, new ApiResponseCallback<ResponseWork>() {
            @Override
            public void onSuccess(ResponseWork responseWork) {
                if (isActivityExist()) {
                    // The skeleton is hidden for any reply while the screen exists, even one
                    // dropped by the check below.
                    getUI().hideSkeleton();
                }
                if (isActivityExist() && responseWork != null
                        && currentOrderType == orderType && requestPageNum == pageNum) {
                    getUI().overRefreshAndLoadMore();
                    DataWork dataWork = responseWork.getData();
                    if (dataWork != null) {
                        // Only the first page clears the accumulated list and takes the total work
                        // count.
                        if (pageNum == 1) {
                            getUI().hideSkeleton();
                            workList.clear();
                            workCount = dataWork.getWorkCount();
                        }
                        List<TimelineItemResp> list = dataWork.getWorkList();
                        if (list != null) {
                            if (list.size() > 0) {
                                workList.addAll(list);
                            }
                            // The whole accumulated list is handed to the view, not just the new
                            // page.
                            getUI().showTimelineItems(workList);
                        }
                        boolean hasMore = dataWork.isHasNextPage();
                        if (hasMore) {
                            getUI().setLoadMoreEnable(true);
                            // Advancing here makes the next loadWorks fetch the following page;
                            // with no next page, pageNum stays where it is and load-more is
                            // disabled.
                            pageNum++;
                        } else {
                            getUI().setLoadMoreEnable(false);
                        }
                        // The empty view appears only when nothing has been gathered and no page
                        // remains; for example, page 1 returning 0 items with no next page shows
                        // it.
                        if (workList.size() == 0 && !hasMore) {
                            getUI().showOrHideEmptyView(true);
                        } else {
                            getUI().showOrHideEmptyView(false);
                        }
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                    getUI().overRefreshAndLoadMore();
                    getUI().hideSkeleton();
                    // A failed later page keeps the list on screen; only a failed first page shows
                    // the empty view.
                    if (pageNum == 1) {
                        getUI().showOrHideEmptyView(true);
                    }
                }
            }
        });
    }

    public void readArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        uid = arguments.getLong("key_uid", 0);
        sourcePage = arguments.getString("key_source_page");
        uxaPageId = arguments.getString("key_uxa_page_id");
        // A missing or mismatched sub-tab leaves subTab null and tabSubId -1; uid defaults to 0.
        subTab = arguments.getSerializable("key_data_tab_resp") instanceof DataPersonalSubTabList ? (DataPersonalSubTabList) arguments.getSerializable("key_data_tab_resp") : null;
        tabSubId = subTab != null ? subTab.getSubId() : -1;
    }

    /**
     * Requires readArguments to have set a sub-tab; ids 105, 62 and 109 count as special.
     */
    public boolean isSpecialSubTab() {
        int subId = subTab.getSubId();
        return subId == 105 || subId == 62 || subId == 109;
    }

    public boolean isSubTab109() {
        return subTab.getSubId() == 109;
    }

    public boolean isSubTab62() {
        return subTab.getSubId() == 62;
    }

    public boolean isSubTab105() {
        return subTab.getSubId() == 105;
    }

    public DataPersonalSubTabList getSubTab() {
        return subTab;
    }
}
