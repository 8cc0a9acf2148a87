/*
 * Shows a refreshable, paged two-column grid of live-room items, with an optional title bar and an
 * optional transparent-background mode. Setup runs from arguments to views: readArguments fills
 * the fields that setupViews and the factory hooks use. The fragment serves as its own list
 * callback and as the RoomListView of a RoomListPresenter. It asks the presenter for page loads
 * and room-click records, then applies the results through onRoomListLoaded, showParticipants and
 * openRoomDetail. Subclasses can change the presenter or adapter through createRoomPresenter and
 * createRoomAdapter.
 */
package com.solrino.group.groupdetail.live;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.analytics.AnalyticsUtil;
import com.solrino.base.ListCallback;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.base.module.YouthModuleProvider;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.base.utils.NumberFormatUtil;
import decoration.SpaceItemDecoration;
import com.solrino.group.GroupReporter;
import com.solrino.group.R;
import com.solrino.group.decoration.GroupDividerDecoration;
import com.solrino.group.groupdetail.GroupDetailsActivity;
import com.solrino.base.utils.DensityUtils;

import java.util.List;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;

public class RoomListFragment extends BaseListMVPFragment implements RoomListView {


    /**
     * These header views belong to the caller and are given through bindHeaderViews. Until then
     * they are null, and showParticipants skips them.
     */
    private TextView participantCountView;

    private View headerView;

    private TextView subtitleView;


    /**
     * Stored as long because every factory writes it with putLong, even when given an int. It is
     * sent with each page request together with categoryType.
     */
    protected long fromPageId;
    protected int categoryType;

    protected boolean haveTitleBar, refreshEnable;
    private final String pageTag = "Android_RoomListFragment";
    @Override
    protected RoomListPresenter createPresenter() {
        return createRoomPresenter();
    }

    @Override
    protected RoomListAdapter createModel() {
        return createRoomAdapter();
    }

    /**
     * Writes the same four keys as newInstance but no colour key, so readArguments falls back to a
     * background colour id of 0.
     */
    public static Bundle buildArguments(long id, int type, boolean haveTitleBar, boolean refreshEnable) {
        Bundle bundle = new Bundle();
        bundle.putLong("fromPageId", id);
        bundle.putInt("categoryType", type);
        bundle.putBoolean("haveTitleBar", haveTitleBar);
        bundle.putBoolean("refreshEnable", refreshEnable);
        return bundle;
    }

    public static RoomListFragment newInstance(int categoryType, int fromPageId, boolean haveTitleBar, boolean refreshEnable) {
        Bundle bundle = new Bundle();
        bundle.putLong("fromPageId", fromPageId);
        bundle.putInt("categoryType", categoryType);
        bundle.putBoolean("haveTitleBar", haveTitleBar);
        bundle.putBoolean("refreshEnable", refreshEnable);

        RoomListFragment roomListFragment = new RoomListFragment();
        roomListFragment.setArguments(bundle);
        return roomListFragment;
    }
    /**
     * A non-zero groundColorId turns on the transparent-background mode in setupViews, which also
     * starts loading straight away.
     */
    public  static RoomListFragment newInstanceWithColor(int categoryType, int fromPageId, boolean haveTitleBar, boolean refreshEnable,int groundColorId) {
        Bundle bundle = new Bundle();
        bundle.putInt("groundColorId",groundColorId);
        bundle.putLong("fromPageId", fromPageId);
        bundle.putInt("categoryType", categoryType);
        bundle.putBoolean("haveTitleBar", haveTitleBar);
        bundle.putBoolean("refreshEnable", refreshEnable);

        RoomListFragment roomListFragment = new RoomListFragment();
        roomListFragment.setArguments(bundle);
        return roomListFragment;
    }

    @Override
    protected void readArguments(ViewGroup rootView, Bundle savedInstanceState) {
        super.readArguments(rootView, savedInstanceState);
        fromPageId = getArguments().getLong("fromPageId", 0);
        categoryType = getArguments().getInt("categoryType", 0);
        // haveTitleBar and refreshEnable both default to true when absent, and backgroundColorId
        // defaults to 0.
        haveTitleBar = getArguments().getBoolean("haveTitleBar", true);
        refreshEnable = getArguments().getBoolean("refreshEnable", true);
        //背景颜色
        backgroundColorId = getArguments().getInt("groundColorId", 0);

    }

    @Override
    protected void setupViews(ViewGroup rootView, Bundle savedInstanceState) {
        super.setupViews(rootView, savedInstanceState);
        if (haveTitleBar) {
            titleBar.setTiteTextView(getString(R.string.group_more_room_list_title));
            titleBar.setBackgroundColor(getResources().getColor(R.color.white));
            titleBar.setShowLeft(0);
            titleBar.setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else {
            titleBar.setVisibility(View.GONE);
        }
        if (refreshEnable) {
            setRefreshEnabled(true);
        } else {
            setRefreshEnabled(false);
        }
        // The layout params are read and set back unchanged, so this pair has no layout effect.
        SwipeToLoadLayout.LayoutParams params = (SwipeToLoadLayout.LayoutParams) recyclerView.getLayoutParams();
        recyclerView.setLayoutParams(params);
        // Adds 12dp of horizontal padding on each side. Column spacing comes from
        // SpaceItemDecoration below, with 9dp between the two columns.
        recyclerView.setPadding(DensityUtils.dp2px(getContext(), 12f),
                0, DensityUtils.dp2px(getContext(), 12f), 0);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(2, DensityUtils.dp2px(getActivity(), 9f), 0f, false));
        // Only a positive colour id turns on this mode. The recycler, refresh and content layouts
        // go transparent, a different divider decoration is used, and loadRooms runs at once. The
        // other branch starts no load here.
        if (backgroundColorId > 0) {
            recyclerView.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
            refreshLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
            contentLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
            recyclerView.addItemDecoration(new GroupDividerDecoration(getActivity(), 0, 1));
            loadRooms();
        } else {
            recyclerView.addItemDecoration(new GroupDividerDecoration(getActivity(), -1, 1));
        }
    }

    @Override
    public void onRoomListLoaded(List<TimelineItemResp> data, int pageIndex) {
        if (getAdapter() != null) {
            // Page 1 means a fresh load, so old rows are cleared first. An empty or null page 1
            // leaves the list empty, while an empty later page leaves existing rows as they are.
            // If the adapter is null, the result is dropped.
            if (1 == pageIndex) {
                ((RoomListAdapter) getAdapter()).clear();
            }
            if (data != null && data.size() > 0) {
                ((RoomListAdapter) getAdapter()).addData(data);
            }
        }
    }


    @Override
    public void updateEmptyState() {
        // A null or empty list counts as empty. For example, after a page-1 result with no items
        // the empty view is shown.
        if (((RoomListAdapter) getAdapter()).getDataList() == null || ((RoomListAdapter) getAdapter()).getDataList().size() <= 0) {
            //show empty view
            showEmptyView(true);
        } else {
            //hide empty view
            showEmptyView(false);
        }
    }

    @Override
    public void loadRooms() {
        // Checks for a null presenter first, because this can run from setupViews and from the
        // subclass's result callback.
        if (getPresenter() != null) {
            ((RoomListPresenter) getPresenter()).loadRooms(fromPageId, categoryType);
        }
    }

    /**
     * Unlike loadRooms, this does not check for a null presenter.
     */
    @Override
    public void loadMore() {
        ((RoomListPresenter) getPresenter()).loadMoreRooms(fromPageId, categoryType);
    }

    @Override
    public void onRoomClicked(long roomId) {
        // The click is reported to analytics before the presenter records it. The presenter then
        // responds through openRoomDetail.
        GroupReporter.reportRoomClick(GroupReporter.buildParams(getContext()), roomId, AnalyticsUtil.getCurrentPage(getContext()), AnalyticsUtil.getSourcePage(getContext()));
        ((RoomListPresenter) getPresenter()).recordRoomClick(roomId);
    }

    @Override
    public void openRoomDetail(DataLiveRoomInfo roomInfo) {
        YouthModuleProvider.getInstance().getRouter().openLiveRoom(getActivity(), roomInfo, getPageName(), 19001L);
    }


    @Override
    protected void onListScrolled(RecyclerView view, int dx, int dy) {
        super.onListScrolled(view, dx, dy);
        // The title bar's background alpha follows the vertical scroll delta after the base class
        // has handled the scroll.
        titleBar.setTitleBarBgAlphaByDy(dy);
    }

    @Override
    protected boolean isRefreshEnable() {
        if (refreshEnable) {
            return true;
        }
        return false;
    }

    protected RoomListAdapter createRoomAdapter() {
        // Passes backgroundColorId, so it depends on readArguments having run. It also passes
        // getCurrentPageId(), which subclasses can override.
        return new RoomListAdapter(getActivity(), this, backgroundColorId, getCurrentPageId());
    }

    protected RoomListPresenter createRoomPresenter() {
        return new RoomListPresenter();
    }

    /**
     * 显示总参与人数
     * @param count
     * @param content
     */
    @Override
    public void showParticipants(long count, String content) {
        // Does nothing once the fragment is detached, because getString needs an attached
        // fragment. Each header view is updated only if bindHeaderViews supplied it.
        if (isAdded()) {
            if (participantCountView != null) {
                participantCountView.setVisibility(View.VISIBLE);
                // The count is shortened by NumberFormatUtil.formatCount before it goes into the
                // string resource.
                participantCountView.setText(String.format(getString(R.string.group_how_many_num_participate), NumberFormatUtil.formatCount(count)));
            }

            if (subtitleView != null) {
                subtitleView.setText(content);
            }
        }
    }

    public void bindHeaderViews(TextView participantCountView, View headerView, TextView subtitleView) {
        this.participantCountView = participantCountView;
        this.headerView = headerView;
        this.subtitleView = subtitleView;
    }

    public SwipeToLoadLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        // Only a GroupDetailsActivity host gets its title updated after the first load. The
        // instanceof check also fails when getActivity() is null.
        if (getActivity() instanceof GroupDetailsActivity) {
            GroupDetailsActivity activity = (GroupDetailsActivity) getActivity();
            if (activity != null) {
                activity.updateTitle();
            }
        }
    }

    @Override
    public String getPageId() {
        return pageTag;
    }

    @Override
    protected ListCallback getListCallback() {
        // The fragment returns itself, since it also serves as the ListCallback the base list
        // fragment drives.
        return this;
    }
}
