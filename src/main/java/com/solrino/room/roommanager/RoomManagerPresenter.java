/*
 * Loads a room's manager list and removes managers through ApiLiveModel, reporting results to a
 * RoomManagerListView. bindArguments must come first: it stores the anchor uid both requests use
 * and starts the load. Every response callback checks that the view still exists and is not
 * destroyed before touching it, since responses can arrive after the dialog is gone.
 */
package com.solrino.room.roommanager;

import android.os.Bundle;

import analytics3.AnalyticsUtil;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.live.DataRoomManagerList;
import com.solrino.response.ResponseRoomManagerList;
import com.solrino.room.R;
import com.solrino.room.network.ApiLiveModel;

public class RoomManagerPresenter extends BasePresenter2<RoomManagerListView> implements RoomManagerListAdapter.RemoveClickListener {

    /**
     * 0 until bindArguments reads it, and also 0 when the key is absent, in which case
     * loadManagerList sends nothing.
     */
    private long anchorUid;

    private void loadManagerList() {
        if (anchorUid == 0) {
            return;
        }
        ApiLiveModel.getDefault().getRoomManagerList(anchorUid, RoomManagerListFragment.SOURCE_TAG, new ApiResponseCallback<ResponseRoomManagerList>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().showEmptyView();

            }

            @Override
            public void onSuccess(ResponseRoomManagerList responseRoomManagerList) {
                if (getUI() == null || getUI().isDestoryed() || responseRoomManagerList == null) {
                    return;
                }
                DataRoomManagerList data = responseRoomManagerList.getData();
                // A null payload, a null list or zero managers all end in the empty view, the same
                // as a failed request.
                if (data == null || data.getData() == null || data.getData().size() <= 0) {
                    getUI().showEmptyView();
                    return;
                }
                getUI().showManagerList(data.getData());
            }
        });
    }

    @Override
    public void onRemoveClick(final long uid, final int position) {
        // A uid of 0 sends no request, and the analytics event below is skipped too.
        if (uid == 0) {
            return;
        }
        ApiLiveModel.getDefault().removeManagerFromList(anchorUid, uid, RoomManagerListFragment.SOURCE_TAG, new ApiResponseCallback<ResponseNoData>() {
            // On failure nothing changes, so the row stays in the list.
            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public void onSuccess(ResponseNoData responseNoData) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().showToast(R.string.remove_manager_success);
                // The position is passed through, but the view finds the row again by uid.
                getUI().onManagerRemoved(uid, position);
            }
        });
        // Logged as soon as the request is sent, whether or not it later succeeds.
        AnalyticsUtil.logPageStart(getContext(), "click_usercard_adminmenu_adminlist_cancleadmin");
    }

    public void bindArguments(Bundle args) {
        if (args == null) {
            return;
        }
        // getLong returns 0 when the key is missing.
        anchorUid = args.getLong(RoomManagerListFragment.ARG_ANCHOR_UID);
        loadManagerList();
    }
}
