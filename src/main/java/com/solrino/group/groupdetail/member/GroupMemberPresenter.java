/*
 * Pages through a group's member list 20 at a time and feeds each page to GroupMemberView. refresh
 * restarts at page 1, loadMore advances the page, and loadFans requests the current page for the
 * view's group id. Page 1 replaces the list, later pages append, and a failed request rolls the
 * page number back.
 */
package com.solrino.group.groupdetail.member;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.guard.DataFansBean;
import com.solrino.group.network.GroupRequestManager;
import com.solrino.response.ResponseFansList;

import java.util.List;

public class GroupMemberPresenter extends BasePresenter2<GroupMemberView> {

    /**
     * 1-based page number of the latest request; set before each request and lowered again on
     * failure.
     */
    private int pageIndex = 1;
    public static final int PAGE_SIZE = 20;

    public void loadFans() {
        GroupRequestManager.getInstance().getFansList(GroupMemberActivity.PAGE_ID, pageIndex,
                PAGE_SIZE, getUI().getGroupId(), new ApiResponseCallback<ResponseFansList>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        handleRequestFailed();
                    }

                    @Override
                    public void onSuccess(ResponseFansList response) {
                        handleFansResponse(response);
                    }
                });
    }

    private void handleFansResponse(ResponseFansList response) {
        if (isActivityExist()) {
            getUI().hideSkeleton();
            getUI().overRefreshAndLoadMore();
            if (response.getData() != null) {
                List<DataFansBean> fans = response.getData().getListData();
                // Page 1 replaces the rows only when it has members. An empty first page leaves
                // the rows as they are, and updateEmptyView then decides from the adapter.
                if (pageIndex == 1) {
                    if (fans != null && fans.size() > 0) {
                        getUI().showMembers(fans);
                    }
                } else {
                    // An empty later page turns load-more off, and a non-empty one keeps it on; a
                    // null list changes neither.
                    if (fans != null) {
                        if (fans.size() > 0) {
                            getUI().appendMembers(fans);
                            getUI().setLoadMoreEnable(true);
                        } else {
                            getUI().setLoadMoreEnable(false);
                        }
                    }
                }
            }
            getUI().updateEmptyView();
        }
    }

    private void handleRequestFailed() {
        // Stepping back lets the next loadMore retry the same page: a failed page 3 sets pageIndex
        // to 2, and loadMore raises it to 3 again. Page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
        if (isActivityExist()) {
            getUI().hideSkeleton();
            getUI().overRefreshAndLoadMore();
            getUI().updateEmptyView();
        }
    }

    public void loadMore() {
        pageIndex++;
        loadFans();
    }

    public void refresh(){
        pageIndex = 1;
        // Load-more is switched back on, since a previous empty page may have turned it off.
        getUI().setLoadMoreEnable(true);
        loadFans();
    }
}
