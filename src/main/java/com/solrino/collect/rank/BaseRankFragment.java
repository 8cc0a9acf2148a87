/*
 * A base list fragment that shows one rank's entries, loading them through its presenter.
 * Visibility is tracked through both setUserVisibleHint and onHiddenChanged. The first load is
 * armed when the view is created and fires once the fragment is visible, either on becoming
 * visible or at onActivityCreated. Refreshes are guarded by the requesting flag, which is cleared
 * in overRefreshAndLoadMore. Results reach the adapter through showRankData and showRankList. Item
 * clicks open a user card in a live room and route to the user page otherwise.
 */
package com.solrino.collect.rank;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.collect.R;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import app.config7.SchemeUrls;
import app.live.listener.GuardianClickListener;
import app.live.listener.RulesListener;
import hj.UserCardClickListener;

import java.util.List;

public abstract class BaseRankFragment<
                P extends BaseHomeAnchorRankPresenter, A extends BaseRankAdapter>
        extends BaseListMVPFragment<P, A>
        implements AnchorRankView, OnItemClickListener {

    /**
     * Argument keys; the whole argument bundle is handed to the presenter's readArguments in
     * onPostCreateView.
     */
    public static final String HOME_ANCHOR_RANK_TAB_TYPE = "home_anchor_rank_tab_type";
    public static final String HOME_ANCHOR_RANK_IS_HISTORY = "home_anchor_rank_is_history";
    public static final String HOME_ANCHOR_RANK_ID = "home_anchor_rank_id";

    protected OnRankSelectedListener dataListener;
    public RulesListener rankSorter;
    protected DismissPanelListener dismissListener;
    protected UserCardClickListener userCardListener;
    protected GuardianClickListener rankFilter;

    protected int tabPosition;
    /**
     * Applied to the swipe layout only in onPostCreateView, so later changes do not reach the
     * layout.
     */
    protected boolean refreshEnabled = true;
    protected boolean loadMoreEnabled = true;
    protected int rankOffset;
    protected int lastRankId = -1;
    protected int rankStartIndex = 0;
    protected int rankMode;
    protected  int selectedIndex;
    protected boolean hasMoreData;
    protected int pageOffset = 0;

    protected boolean isLiveRoom;
    /**
     * Set before each presenter load and cleared in overRefreshAndLoadMore, so a second refresh is
     * dropped while one is in flight.
     */
    protected boolean requesting = false;
    protected int pageNumber = 1;
    /**
     * Armed in onPostCreateView and cleared by the first refresh attempt in refreshIfPending.
     */
    protected boolean pendingLoad;
    protected boolean visibleFlag = false;

    protected void markFragmentHidden() {
        visibleFlag = false;
    }

    /**
     * Becoming visible is one of the points where a deferred first load can fire.
     */
    protected void markFragmentVisible() {
        visibleFlag = true;
        refreshIfPending();
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public void setDataListener(OnRankSelectedListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setDismissListener(DismissPanelListener listener) {
        this.dismissListener = listener;
    }

    public void setRankSorter(RulesListener sorter) {
        this.rankSorter = sorter;
    }

    /** Called when the tab info is updated. */
    public abstract void onTabInfoUpdated(int tabPosition, String subRankTitle);

    @Override
    public String getRankType() {
        // Falls back to an empty string before the adapter exists.
        return getAdapter() != null ? getAdapter().getTitle() : "";
    }

    public void setRankOffset(int rankOffset) {
        this.rankOffset = rankOffset;
    }

    public void setRankStartIndex(int rankStartIndex) {
        this.rankStartIndex = rankStartIndex;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * The filter reaches the adapter only if the adapter already exists; otherwise it is just
     * stored.
     */
    public void setRankFilter(GuardianClickListener rankFilter) {
        this.rankFilter = rankFilter;
        if (getAdapter() != null) {
            getAdapter().setStatusListener(this.rankFilter);
        }
    }

    public void setRankMode(int rankMode) {
        this.rankMode = rankMode;
    }

    @Override
    public void showRankData(int tabPosition, String subRankTitle, List<DataAnchorsRank> rankList) {
        onTabInfoUpdated(tabPosition, subRankTitle);
        if (getAdapter() != null) {
            getAdapter().setItems(rankList);
        }
    }

    @Override
    public void showRankList(List<DataAnchorsRank> rankList) {
        if (getAdapter() != null) {
            getAdapter().setItems(rankList);
        }
    }

    public void setLastRankId(int lastRankId) {
        this.lastRankId = lastRankId;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    @Override
    protected boolean isTopContainerVisible() {
        return false;
    }

    /**
     * Unlike onRefresh, this skips the visibility check and only refuses while a request is in
     * flight.
     */
    public void scrollToTopAndRefresh() {
        if (requesting) {
            return;
        }
        requesting = true;
        recyclerView.scrollToPosition(0);
        getPresenter().loadRankData();
    }

    public void setPageOffset(int pageOffset) {
        this.pageOffset = pageOffset;
    }

    @Override
    public void dismissPanel() {
        if (dismissListener != null) {
            dismissListener.dismissPanel();
        }
    }

    public boolean isFragmentVisible() {
        return visibleFlag;
    }

    @Override
    public boolean isCardClickable() {
        return hasMoreData;
    }

    @Override
    public boolean isLiveScene() {
        return isLiveRoom;
    }

    /**
     * A second chance for the deferred load. If the fragment became visible before the view was
     * created, pendingLoad was still false then, so the load happens here instead.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshIfPending();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            markFragmentVisible();
        } else {
            markFragmentHidden();
        }
    }

    /**
     * Ignores positions whose item is missing or is not a DataAnchorsRank. Avatar clicks are
     * tracked before navigation. The host id must parse as a long, or parseLong throws.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (getAdapter() == null) {
            return;
        }
        if (!(getAdapter().getItem(position) instanceof DataAnchorsRank)) {
            return;
        }
        DataAnchorsRank data = (DataAnchorsRank) getAdapter().getItem(position);
        if (data == null) {
            return;
        }
        if (view instanceof AvatarImageView) {
            getPresenter()
                    .trackUserClick(data.getHostId(), getPageName(), getAdapter().getTitle());
        }
        long uid = Long.parseLong(data.getHostId());
        String nickname = data.getNickName();

        if (isLiveRoom) {
            if (userCardListener != null) {
                userCardListener.onShowUserCardClick(uid, nickname);
            }
        } else {
            RouteUtils.route(getContext(), SchemeUrls.userInfoUrl(uid));
        }
    }

    /**
     * A refresh dropped here because the fragment is hidden or busy is not re-armed, so it is not
     * retried when the fragment is next shown.
     */
    @Override
    public void onRefresh() {
        if (!isFragmentVisible() || requesting) {
            return;
        }
        requesting = true;
        getPresenter().loadRankData();
    }

    @Override
    public void onLoadMore() {}

    @Override
    protected int getEmptyTextResId() {
        return R.string.rank_data_empty_text;
    }

    /**
     * Clears the guard before the base class finishes the refresh state, so a new refresh can
     * start.
     */
    @Override
    public void overRefreshAndLoadMore() {
        requesting = false;
        super.overRefreshAndLoadMore();
    }

    /**
     * Arms the deferred load, hands the arguments to the presenter, and turns load-more off
     * regardless of loadMoreEnabled. A color of 0 is fully transparent, so both backgrounds show
     * the container behind them.
     */
    @Override
    protected void onPostCreateView(ViewGroup rootView, Bundle savedInstanceState) {
        pendingLoad = true;
        Bundle bundle = getData();
        getAdapter().setOnItemClickListener2(this);
        getPresenter().readArguments(bundle);
        setLoadMoreEnable(false);
        this.rootView.setBackgroundColor(0);
        recyclerView.setBackgroundColor(0);
        swipeToLoadLayout.setRefreshEnabled(refreshEnabled);
    }

    /**
     * Runs the load at most once per view creation. onRefresh may still drop it when a request is
     * already running, and pendingLoad is cleared either way.
     */
    private void refreshIfPending() {
        if (pendingLoad && isFragmentVisible()) {
            onRefresh();
            pendingLoad = false;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {}

    public void setIsLiveRoom(boolean isLiveRoom) {
        this.isLiveRoom = isLiveRoom;
    }

    public void setShowUserCardClickListener(UserCardClickListener listener) {
        this.userCardListener = listener;
    }

    @Override
    protected ListPageView createView() {
        return this;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            markFragmentVisible();
        } else {
            markFragmentHidden();
        }
    }

    /**
     * Hides the list while the empty view shows and restores it afterwards.
     */
    @Override
    public void showOrHideEmptyView(boolean show) {
        super.showOrHideEmptyView(show);
        if (show) {
            recyclerView.setVisibility(View.GONE);
        } else {
            if (recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.base_icon_empty_dynamic;
    }

    /**
     * Implemented by the container that owns the panel; dismissPanel forwards to it when it is
     * set.
     */
    public interface DismissPanelListener {

        void dismissPanel();
    }
}
