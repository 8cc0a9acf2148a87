/*
 * Loads a group's contributor list page by page and hands each result to the view. onRefresh
 * resets to page 1 and onLoadMore moves to the next page. Both read the group id and type from the
 * view before calling loadContributors. A successful response has its contributors with no
 * timeline items removed before the view gets it, while a failure or a null response gives the
 * view null. The page counter is shared state: when a page past the first cannot be loaded it is
 * stepped back, so the next load more asks for the same page again.
 */
package com.solrino.group.groupdetail.introduce.contributor;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.group.R;
import com.solrino.group.network.GroupRequestManager;
import com.solrino.group.network.data.ContributorRespDetailInfo;
import com.solrino.group.network.data.ContributorRespDetailInfoList;
import com.solrino.group.network.response.ResponseContributorInfos;
import com.solrino.unitydata.TimelineItemResp;
import net.lanvotro.NetworkUtils2;
import app.appinit.AppResources;

import java.util.List;

public class ContributorPresenter extends BasePresenter2<ContributorView> {

    /**
     * Page to request next, counted from 1; onRefresh sets it to 1, onLoadMore adds one, and a
     * failed load of a later page takes that one back.
     */
    private int page = 1;
    /**
     * Sent as the page size on every request.
     */
    private int pageSize = 50;

    /**
     * Filters the response list in place, so the object later given to showContributors holds only
     * contributors whose dynamic list is non-null and non-empty; an exception partway through is
     * printed and leaves the list partly filtered.
     */
    private void removeEmptyDynamics(ContributorRespDetailInfoList list) {
        if (list == null) {
            return;
        }
        final List<ContributorRespDetailInfo> lists = list.getList();
        if (lists != null && !lists.isEmpty()) {
            try {
                // Walks from the end so that removing index i does not shift any entry still to be
                // checked.
                for (int i = lists.size() - 1; i >= 0; i--) {
                    final List<TimelineItemResp> timelineItemRespList = lists.get(i).getDynamic();
                    if (timelineItemRespList == null || timelineItemRespList.isEmpty()) {
                        lists.remove(i);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean isNetworkAvailable() {
        return NetworkUtils2.isNetworkConnected(AppResources.getInstance().getContext());
    }

    /**
     * For example page 2 becomes 3 before the request; if the network is down or the request
     * fails, page goes back to 2.
     */
    public void onLoadMore() {
        page++;
        loadContributors(getUI().getGroupId(), getUI().getGroupType());
    }

    public void onRefresh() {
        // Resetting before the request means a refresh always asks for the first page, whatever
        // load more reached.
        page = 1;
        loadContributors(getUI().getGroupId(), getUI().getGroupType());
    }

    /**
     * Without a network connection this shows a toast, steps back a page advanced by load more,
     * and returns; showContributors is not called.
     */
    public void loadContributors(int groupId, int groupType) {
        if (!isNetworkAvailable()) {
            if (page > 1) {
                page--;
            }
            getUI().showToast(getString(R.string.publish_live_net_disconnect));
            return;
        }
        GroupRequestManager.getInstance().getContributorInfos("Android_ContributorListActvity", groupId,
                groupType, page, pageSize, new ApiResponseCallback<ResponseContributorInfos>() {

                    @Override
                    public void onFailure2(Throwable e) {
                        // The callback can arrive after the screen is gone; returning here touches
                        // no view and also skips stepping the page back.
                        if (!isActivityExist()) {
                            return;
                        }
                        getUI().showContributors(null);
                        // Stepped back only after the view has read the failed page.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onSuccess(ResponseContributorInfos responseContributorInfos) {
                        if (!isActivityExist()) {
                            return;
                        }
                        // A null response is passed on as null, the same as a failure, so the view
                        // handles both the same way.
                        if (null != responseContributorInfos) {
                            ContributorRespDetailInfoList contributorRespDetailInfos =
                                    responseContributorInfos.getData();
                            removeEmptyDynamics(contributorRespDetailInfos);
                            getUI().showContributors(contributorRespDetailInfos);
                        } else {
                            getUI().showContributors(null);
                        }
                    }
                });
    }


    public int getPage() {
        return page;
    }
}
