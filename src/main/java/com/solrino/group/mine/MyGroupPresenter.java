/*
 * Loads pages of a user's group list and sends join or exit requests for MyGroupFragment through
 * MyGroupView. The page counter is shared between calls: resetPage sets it to 1, and each
 * successful load reports the page it used and then advances it, so a refresh must call resetPage
 * before loadGroupList. Join and exit results go back through onJoinStateChanged, sometimes with a
 * toast from the server.
 */
package com.solrino.group.mine;

import android.text.TextUtils;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.data.group.DataJoinGroupMsg;
import com.solrino.group.network.GroupRequestManager;
import com.solrino.response.ResponseJoinGroupMsgData;
import com.solrino.response.ResponseMyGroupList;

import java.util.List;

import app.network.ApiClient;

public class MyGroupPresenter extends BasePresenter2<MyGroupView> {
    /**
     * Starts at 0 until resetPage runs; after a refresh it is 1, and it grows by one for each
     * successful page with a non-null list, e.g. 1, 2, 3 over three pages.
     */
    private int pageIndex;
    /**
     * Every request asks for 20 items.
     */
    private int pageSize = 20;


    /**
     * join or exit
     *
     * @param groupId     group id
     * @param selectState 0: join, 1: exit
     * @param pos         item position
     */
    public void joinOrQuitGroup(long groupId, final int selectState, final int pos) {
        ApiClient.getInstance().fetchJoinGroupMsgByName(MyGroupFragment.TAG, groupId, selectState,
                new ApiResponseCallback<ResponseJoinGroupMsgData>() {
                    @Override
                    public void onSuccess(ResponseJoinGroupMsgData data) {
                        // The toast shows only when the call succeeded, data is present, the group
                        // type is 1 and the message is non-empty.
                        if (data.isSuccess()) {
                            DataJoinGroupMsg dataJoinGroupMsg = data.getData();
                            if (dataJoinGroupMsg != null) {
                                //join success && has data, show tips
                                if (dataJoinGroupMsg.getGroupType() == 1) {
                                    String message = dataJoinGroupMsg.getToastMessage();
                                    if (!TextUtils.isEmpty(message)) {
                                        ToastUtils.show4(message);
                                    }
                                }
                            }
                        }
                        // Skipped once the view is gone or destroyed, or when isSuccess() is false.
                        // Otherwise the row is updated.
                        if (data.isSuccess() && getUI() != null && !getUI().isDestoryed()) {
                            getUI().onJoinStateChanged(selectState, pos);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable error) {

                    }
                });
    }

    /**
     * reset and refresh
     */
    public void resetPage() {
        // Only sets the page; the request itself is left to loadGroupList.
        if (pageIndex == 1) {
            return;
        }
        pageIndex = 1;
    }

    public void loadGroupList(long uid, int type) {
        GroupRequestManager.getInstance().getMyGroupList(MyGroupFragment.TAG, type, pageIndex, pageSize, uid,
                new ApiResponseCallback<ResponseMyGroupList>() {
                    @Override
                    public void onSuccess(ResponseMyGroupList response) {
                        // Results are dropped once the activity is gone; otherwise the skeleton
                        // and the refresh and load-more indicators are ended first.
                        if (isActivityExist()) {
                            getUI().hideSkeleton();
                            getUI().overRefreshAndLoadMore();
                            List<DataGroupInfo> dataList = response.getData().getGroupList();
                            // The page is reported before it is incremented, so the view sees 1
                            // for the first page and replaces its items; an empty but non-null
                            // list still advances the page.
                            getUI().onGroupListLoaded(dataList, pageIndex);
                            if (dataList != null) {
                                pageIndex++;
                            }

                        }
                    }

                    @Override
                    public void onFailure2(Throwable error) {
                        if (isActivityExist()) {
                            getUI().hideSkeleton();
                            getUI().overRefreshAndLoadMore();

                            // A failure reports a null list with the unchanged page, which the
                            // view treats like an empty page: load-more stops and the existing
                            // items stay.
                            getUI().onGroupListLoaded(null, pageIndex);
                        }
                    }
                }
        );
    }

}
