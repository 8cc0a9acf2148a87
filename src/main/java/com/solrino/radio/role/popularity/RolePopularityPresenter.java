/*
 * Loads a role popularity ranking for RolePopularityView page by page and keeps all loaded pages
 * in one list. refresh goes back to page 1 and clears the list before loading. loadNextPage
 * requests the current page; a non-empty result is appended, the whole list is shown and pageIndex
 * advances, while an empty page turns load-more off. roleId comes from readRoleIdFromIntent and is
 * sent with every request.
 */
package com.solrino.radio.role.popularity;

import android.content.Intent;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.data.radio.DataDramaRoleResp;
import com.solrino.radio.network.RadioRequests;
import com.solrino.radio.network.data.DataRolePopularity;
import com.solrino.radio.network.response.ResponseRolePopularity;

import java.util.ArrayList;
import java.util.List;

public class RolePopularityPresenter extends BasePresenter2<RolePopularityView> {

    private long roleId;
    /**
     * Counts from 1 and only advances on a non-empty page, so a failed or empty page is requested
     * again on the next call.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private List<DataDramaRoleResp> roles = new ArrayList<>();

    public void refresh() {
        pageIndex = 1;
        roles.clear();
        loadNextPage();
    }

    public void loadNextPage() {
        RadioRequests.getInstance()
                .fetchRolePopularity(
                        getUI().getPageName(),
                        roleId,
                        pageIndex,
                        pageSize,
                        new ApiCallback<ResponseRolePopularity>() {
                            @Override
                            public void onSuccess(ResponseRolePopularity rolePopularity) {
                                if (!isActivityExist()) {
                                    return;
                                }
                                // A null response returns before the refresh and load-more
                                // indicators are ended.
                                if (rolePopularity == null) {
                                    return;
                                }
                                getUI().overRefreshAndLoadMore();
                                DataRolePopularity data = rolePopularity.getData();
                                // A missing data block or list ends the indicators but changes
                                // nothing else.
                                if (data == null || data.getDramaRoleInfoList() == null) {
                                    return;
                                }
                                List<DataDramaRoleResp> dataList = data.getDramaRoleInfoList();
                                if (dataList.size() <= 0) {
                                    getUI().setLoadMoreEnable(false);
                                } else {
                                    getUI().setLoadMoreEnable(true);
                                    roles.addAll(dataList);
                                    getUI().showRoleList(roles);
                                    pageIndex++;
                                }
                                // Based on the whole accumulated list, so an empty later page does
                                // not show the empty view once rows exist.
                                getUI().showOrHideEmptyView(roles.size() <= 0);
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {
                                if (!isActivityExist()) {
                                    return;
                                }
                                getUI().overRefreshAndLoadMore();
                                // Only a failure before any page has succeeded shows the empty
                                // view. For example, after pages 1 and 2 pageIndex is 3, and the
                                // list stays on screen.
                                if (pageIndex == 1) {
                                    getUI().showOrHideEmptyView(true);
                                }
                            }
                        });
    }

    public long getRoleId() {
        return roleId;
    }

    public void readRoleIdFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        // A null intent keeps the current roleId. A missing extra gives 0.
        roleId = intent.getLongExtra(RolePopularityRankActivity.EXTRA_RADIO_ID, 0);
    }
}
