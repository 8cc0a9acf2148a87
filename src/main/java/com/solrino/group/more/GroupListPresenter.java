/*
 * Runs the group list screen's network calls and keeps its paging position. loadGroupList requests
 * the current page with a page size of 20, hands the result to the view along with the page it
 * fetched, and then advances the page. resetPage runs first on refresh, so results restart at page
 * 1. joinGroup sends a join request and, on success, tells the view to update the card at the
 * given position.
 */
package com.solrino.group.more;

import android.text.TextUtils;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.group.DataJoinGroupMsg;
import com.solrino.group.network.GroupRequestManager;
import com.solrino.group.network.data.DataHomeGroupList;
import com.solrino.group.network.response.ResponseGroupList;
import com.solrino.response.ResponseJoinGroupMsgData;
import app.network.ApiClient;

public class GroupListPresenter extends BasePresenter2<GroupListView> {
    /**
     * Next page to fetch; when it is 1, the following result replaces the list.
     */
    private int page = 1;
    private int pageSize = 20;

    public void joinGroup(long groupId, int joinState, int position) {
        ApiClient.getInstance().fetchJoinGroupMsgByName(GroupListActivity.LOG_TAG, groupId, joinState, new ApiResponseCallback<ResponseJoinGroupMsgData>() {
            @Override
            public void onSuccess(ResponseJoinGroupMsgData responseV2) {
                // A toast appears only when the response succeeded, the data reports group type 1
                // and its message is non-empty.
                if (responseV2.isSuccess()) {
                    DataJoinGroupMsg data = responseV2.getData();
                    if (data != null) {
                        if (data.getGroupType() == 1) {
                            String toastMessage = data.getToastMessage();
                            if (!TextUtils.isEmpty(toastMessage)) {
                                ToastUtils.show4(toastMessage);
                            }
                        }
                    }
                }
                // The view is updated only when isSuccess is true.
                // onFailure2 leaves the list unchanged.
                if (responseV2.isSuccess() && getUI() != null && !getUI().isDestoryed()) {
                    getUI().onGroupJoinUpdated(joinState, position);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }

    /**
     * Sets page back to 1; the early return changes nothing when it is already 1.
     */
    public void resetPage() {
        if (page == 1) {
            return;
        }
        page = 1;
    }

    public void loadGroupList(long classificationId, int type, int groupId) {
        GroupRequestManager.getInstance().getGroupList(GroupListActivity.LOG_TAG, page, pageSize, type, classificationId, groupId, null,
                new ApiResponseCallback<ResponseGroupList>() {
                    @Override
                    public void onSuccess(ResponseGroupList responseV2) {
                        // Skipped when the view is gone or destroyed, so late responses do not
                        // touch a closed screen. An unsuccessful response is also ignored here.
                        if (getUI() != null && !getUI().isDestoryed() && responseV2 != null) {
                            if (responseV2.isSuccess()) {
                                getUI().hideSkeleton();
                                getUI().overRefreshAndLoadMore();
                                DataHomeGroupList data = responseV2.getData();
                                // The page passed is the one just fetched, because the increment
                                // comes after this call; page 1 therefore marks a refresh result.
                                getUI().onGroupListLoaded(data, page);
                                // Null data does not advance the page, so the next load-more asks
                                // for the same page again.
                                if (data != null) {
                                    page++;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (getUI() != null && !getUI().isDestoryed()) {
                            getUI().hideSkeleton();
                            getUI().overRefreshAndLoadMore();
                            // Reported as null data with the unchanged page, which makes the view
                            // stop load-more.
                            getUI().onGroupListLoaded(null, page);
                        }
                    }
                });
    }


}
