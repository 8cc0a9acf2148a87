/*
 * Shows a paged list of past PKs for one room. newInstance puts the room id and the isRed flag in
 * the arguments, and onPostCreateView reads them and starts the first load. Pages arrive in
 * showHistoryList: a refresh replaces the rows, while a load-more appends only what
 * ListUtils.subtractList returns. Adapter actions open a PK detail dialog or forward a user card
 * request, and the anchor user is reported to an optional AnchorLoginView together with the isRed
 * flag.
 */
package com.solrino.room.panel.pk;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.ViewGroup;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.pk.data.DataPKHistoryList;
import com.solrino.room.utils.LiveRoomTracker;
import hj.UserCardClickListener;
import app.diff.ListUtils;

import java.util.List;

/**
 * 直播间PK历史
 */

public class LivePKHistoryFragment extends BaseListMVPFragment<PKHistoryPresenter, PkHistoryAdapter> implements PKHistoryListView, PkHistoryAdapter.PkHistoryActionListener {
    private static final String RED_KEY = "key_is_red";
    private static final String UID_KEY = "key_uid";
    private long uid;
    private boolean isRed;

    private UserCardClickListener userCardListener;
    private AnchorLoginView stateListener;


    /**
     * The values go into the fragment's data bundle so onPostCreateView can read them once the
     * view exists.
     */
    public static LivePKHistoryFragment newInstance(long uid, boolean isRed) {
        LivePKHistoryFragment fragment = new LivePKHistoryFragment();
        Bundle data = new Bundle();
        data.putLong(UID_KEY, uid);
        data.putBoolean(RED_KEY, isRed);
        fragment.setData(data);
        return fragment;
    }

    @Override
    public void showPkDetail(long uid, long pkId) {
        LivePKDetailDialogFragment dialogFragment = LivePKDetailDialogFragment.newInstance(uid, pkId);
        dialogFragment.show(getFragmentManager());
        // Tracks the detail display using this list's isRed flag.
        LiveRoomTracker.trackPositionShow(getContext(), isRed, "1", "pkResult_show");
    }

    @Override
    protected boolean isTopContainerVisible() {
        return false;
    }

    @Override
    protected PkHistoryAdapter createAdapter() {
        return new PkHistoryAdapter(getContext());
    }

    @Override
    public void showHistoryUser(DataLogin anchorUser) {
        if (stateListener != null) {
            stateListener.onAnchorLoginChanged(this.isRed, anchorUser);
        }
    }

    @Override
    protected PKHistoryPresenter createPresenter() {
        return new PKHistoryPresenter();
    }

    @Override
    public void showHistoryList(DataPKHistoryList data, boolean isLoadMore) {
        if (data == null) {
            return;
        }
        List pkHistories = data.getRoomPkHistoryResp();
        DataLogin currentUser = data.getUserResp();
        // The current user is updated on every page, before the rows change.
        getAdapter().setCurrentUser(currentUser);
        if (isLoadMore) {
            // On load-more, only the result of subtracting the current rows from the new page is
            // appended, and nothing happens when it is null or empty.
            List subPageList = ListUtils.subtractList(getAdapter().getItems(), pkHistories);
            if (subPageList != null && subPageList.size() > 0) {
                getAdapter().addAllItemsDeprecated(subPageList);
            }
        } else {
            // A refresh replaces all rows with a copy of the page list.
            getAdapter().setItems(ListUtils.copyList(pkHistories));
        }
    }

    public void setUserCardListener(UserCardClickListener listener) {
        this.userCardListener = listener;
    }

    public void setStateListener(AnchorLoginView stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.SkeletonBuilder()
                .view(swipeToLoadLayout)
                .layout(R.layout.rank_skeleton_layout_live_pk_history_dark)
                .build();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Asks the presenter for the next page; paging is the only user-triggered load, since
        // refresh is disabled.
        getPresenter().loadNextPage();
    }

    @Override
    protected void onPostCreateView(ViewGroup contentView, Bundle savedInstanceState) {
        // Without data, nothing is set up and no load starts.
        BaseBundle data = getData();
        if (data != null) {
            uid = data.getLong(UID_KEY);
            setRefreshEnable(false);
            // The uid from the arguments serves as the presenter's room id.
            getPresenter().setRoomId(uid);
            getPresenter().refresh();
            getAdapter().setListener(this);
            // isRed is read from the arguments here, so showHistoryUser and showPkDetail see false
            // until this runs.
            this.isRed = data.getBoolean(RED_KEY);
            getAdapter().setOwnerView(isRed);
            // Color 0 is fully transparent.
            rootView.setBackgroundColor(0);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enabled) {
        super.setLoadMoreEnable(enabled);
        getAdapter().setHasMore(enabled);
    }

    @Override
    public void showUserCard(long uid, String nickname) {
        if (userCardListener != null) {
            userCardListener.onShowUserCardClick(uid, nickname);
        }
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.live_pk_no_history;
    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    protected ListPageView createView() {
        return this;
    }
}
