/*
 * Loads the honor list page by page through PersonApiClient, saves the chosen display set, and
 * drives EditHonorView with the results. pageIndex is shared state: loadFirstPage resets it to 1
 * and loadNextPage advances it. The response callbacks roll it back when a later page fails or
 * brings no data, so the next request asks for the same page again. Only page 1 delivers the
 * summary and decides between showing the list and the empty view.
 */
package com.solrino.person.edit.honor;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.user.UserHonorResp;
import com.solrino.person.network.data.DataHonorList;
import com.solrino.person.network.response.ResponseHonorList;

import java.util.List;

import api.facade.PersonApiClient;
import app.pay.ConsumeReporter;
import app.config7.SchemeUrls;

/**
 * 我的荣誉列表Presenter
 */

public class EditHonorPresenter extends BasePresenter2<EditHonorView> {
    private static final int PAGE_SIZE = 20;
    /**
     * 1-based number of the page most recently requested.
     */
    private int pageIndex = 1;

    /**
     * Both callbacks return early once the activity is gone, so no UI is touched after it closes.
     */
    private void requestHonorPage() {
        PersonApiClient.getInstance().getHonorList(getUI().getPageName(), pageIndex, PAGE_SIZE, new ApiResponseCallback<ResponseHonorList>() {
            @Override
            public void onSuccess(ResponseHonorList resp) {
                if (!isActivityExist()) {
                    return;
                }

                getUI().hideSkeleton();
                getUI().overRefreshAndLoadMore();

                DataHonorList pageData = resp.getData();
                if (pageData == null) {
                    // For example, if page 3 returns no data, pageIndex drops to 2 and the next
                    // loadNextPage asks for page 3 again.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    return;
                }

                if (pageIndex == 1) {
                    getUI().showHonorSummary(pageData);
                }

                List<UserHonorResp> videoRespList = pageData.getUserHonorRespList();

                if (pageIndex == 1) {
                    if (videoRespList != null && videoRespList.size() > 0) {
                        // Pull-to-refresh is switched off once page 1 has items.
                        getUI().setRefreshEnable(false);
                        getUI().showOrHideEmptyView(false);
                        getUI().showHonors(videoRespList);
                    } else {
                        getUI().showHonors(null);
                        getUI().showOrHideEmptyView(true);
                    }
                } else {
                    if (videoRespList != null) {
                        if (videoRespList.size() > 0) {
                            getUI().appendHonors(videoRespList);
                        } else {
                            // An empty later page disables load-more, and pageIndex stays
                            // advanced.
                            getUI().setLoadMoreEnable(false);
                        }
                    } else {
                        pageIndex--;
                    }
                }

            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (!isActivityExist()) {
                    return;
                }

                getUI().hideSkeleton();
                getUI().overRefreshAndLoadMore();
                // A failure on page 1 shows the empty view, while a failure on a later page only
                // steps the index back.
                if (pageIndex == 1) {
                    getUI().showOrHideEmptyView(true);
                    getUI().showHonors(null);
                } else {
                    pageIndex--;
                }
            }
        });
    }

    /**
     * Sets a reporting sub-scene, then routes to the membership recharge URL.
     */
    public void openMembershipPage(){
        ConsumeReporter.getInstance().setSubScene("45");

        String vipCenterPage = SchemeUrls.vipRechargeNobleUrl();

        RouteUtils.jumpToUrl(getContext(), vipCenterPage);

    }

    public void loadNextPage() {
        pageIndex++;
        requestHonorPage();
    }

    /**
     * Joins the item ids with commas, so ids 7 and 9 become "7,9", and sends them while a waiting
     * dialog shows. Success dismisses the dialog and calls onSaveSuccess, while failure only
     * dismisses it. A null list does nothing.
     */
    public void saveDisplayedHonors(List<UserHonorResp> honorResps){
        if(honorResps != null){
            StringBuilder sb = new StringBuilder();
            int size = honorResps.size();
            for (int i = 0; i < size; i++) {
                UserHonorResp h = honorResps.get(i);
                sb.append(h.getId());
                if(i < size - 1){
                    sb.append(",");
                }
            }

            getUI().showWaitingDialog();
            PersonApiClient.getInstance().getUpdateRemark(getUI().getPageName(), sb.toString(), new ApiResponseCallback<ResponseNoData>() {
                @Override
                public void onSuccess(ResponseNoData data) {
                    if(isActivityExist()){
                        getUI().dismissWaitingDialogIfShowing();
                        getUI().onSaveSuccess();
                    }
                }

                @Override
                public void onFailure2(Throwable throwable) {
                    if(isActivityExist()){
                        getUI().dismissWaitingDialogIfShowing();
                    }
                }
            });

        }


    }

    public void loadFirstPage() {
        pageIndex = 1;
        requestHonorPage();
    }
}
