/*
 * Shows a ranked list of anchors in a refreshable RecyclerView that BaseListMVPFragment builds
 * from the RankAdapter and RankPresenter this class supplies. Display options are stored in fields
 * through setters and copied into the adapter only when createRankAdapter runs. Later setter calls
 * do not reach an existing adapter, except setDataListener. Loading is deferred: onInitView arms
 * needsLoad, and the first time the fragment is both initialized and visible, loadDataIfVisible
 * asks the presenter to load once. Presenter results arrive through setAnchorRanks and
 * onRankLoaded, which replace the adapter rows, and item clicks either go to a user card callback
 * or open a profile route.
 */
package com.solrino.room.anchorrank;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.BaseApp;
import com.solrino.base.BasePresenter;
import com.solrino.base.RefreshDelegate;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.base.listener.rank.DataListener;
import com.solrino.base.listener.rank.TabListener;
import com.solrino.basemodule.adapter.BaseListAdapter;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.NavigationUtils;
import com.solrino.route.RouteUtils;
import com.solrino.room.R;

import java.util.List;

public class HomeAnchorRankFragment extends BaseListMVPFragment
        implements RankView, OnItemClickListener, RankAdapter.LoadMoreListener {

    public static final String PAGE_ID = "Android_HomeAnchorRankFragment";

    /**
     * Rank period codes compared with the type passed to onRankLoaded; notifyTabChanged has no
     * case for TYPE_HISTORY, so that type is never reported to the status listener.
     */
    public static final int TYPE_DAILY = 0;
    public static final int TYPE_WEEKLY = 1;
    public static final int TYPE_MONTHLY = 2;
    public static final int TYPE_TOTAL = 3;
    public static final int TYPE_HISTORY = 4;
    public static final String KEY_TAB_INDEX = "home_anchor_rank_tab_index";
    public static final String KEY_IS_HISTORY = "home_anchor_rank_is_history";

    private static final int RESULT_CODE = 101;
    public static final String KEY_TAB_NAME = "home_anchor_rank_tab_name";
    public static final String PAGE_ID_HISTORY = "Android_HomeAnchorRankFragment_history";

    private StatusListener statusListener;
    private int tabIndex;
    private boolean refreshEnabled = true;
    TabListener tabListener;
    private DataListener dataListener;
    private int titleColor;
    private boolean enableLoadMore;
    private boolean showUserCard;
    private boolean showRankNumber = true;
    private int rankLimit = -1;
    private int rankOffset = 0;
    private int rankStart = 0;
    private int dividerColor;
    private int footerColor;
    private UserCardListener userCardListener;
    private RankCallback callback;
    /**
     * Set in onInitView and cleared after the first load, so loadDataIfVisible loads at most once
     * per view initialization no matter how often visibility changes.
     */
    private boolean needsLoad;
    /**
     * Last list from setAnchorRanks, kept even when no adapter existed yet to receive it.
     */
    private List<DataAnchorsRank> anchorRanks;
    /**
     * Updated only when scrolling settles to idle, and otherwise keeps stale values; visibleCount
     * is inclusive, e.g. first visible 3 and last visible 7 give 7 - 3 + 1 = 5.
     */
    private int firstVisiblePos, visibleCount;

    /**
     * Arguments go through setData rather than the framework arguments, because createRankAdapter
     * and onInitView read the tab index and history flag back via getData.
     */
    public static HomeAnchorRankFragment newInstance(int index, boolean isHistory) {

        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TAB_INDEX, index);
        bundle.putBoolean(KEY_IS_HISTORY, isHistory);
        HomeAnchorRankFragment fragment = new HomeAnchorRankFragment();
        fragment.setData(bundle);
        return fragment;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return createRankAdapter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createRankPresenter();
    }

    /**
     * Reads resources from the app's current activity, so an activity must be showing when this is
     * called; the style fields are set before any adapter exists, so createRankAdapter picks them
     * up.
     */
    public static HomeAnchorRankFragment newInstanceWithStyle(int index, boolean isHistory, DataListener dataListener,
                                                              TabListener tabListener) {
        Resources resources = BaseApp.getInstance().getCurrentActivity().getResources();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TAB_INDEX, index);
        bundle.putBoolean(KEY_IS_HISTORY, isHistory);
        HomeAnchorRankFragment fragment = new HomeAnchorRankFragment();
        fragment.setData(bundle);
        fragment.setRefreshEnabled(true);
        fragment.setTitleColor(resources.getColor(R.color.color_FF000000));
        fragment.setEnableLoadMore(true);
        fragment.setRankOffset(resources.getColor(R.color.color_27292B));
        fragment.setRankStart(resources.getColor(R.color.color_E9E8E8));
        fragment.setDividerColor(R.drawable.me_list_diamond);
        fragment.setFooterColor(resources.getColor(R.color.color_27292B));
        fragment.setTabIndex(resources.getColor(R.color.color_FF000000));
        fragment.setDataListener(dataListener);
        fragment.setTabListener(tabListener);
        return fragment;
    }

    @Override
    protected void onInitView(ViewGroup container, Bundle savedInstanceState) {
        // Armed before loadDataIfVisible checks it at the end of this method.
        needsLoad = true;
        Bundle bundle = getData();
        ((RankAdapter) getAdapter()).setOnItemClickListener(this);
        ((RankPresenter) getPresenter()).setArguments(bundle);
        // Paging stays off here, matching isPagingEnabled returning false.
        setLoadMoreEnabled(false);
        // Color 0 is fully transparent, so the host's background shows through both the root and
        // the list.
        rootLayout.setBackgroundColor(0);
        recyclerView.setBackgroundColor(0);
        refreshLayout.setRefreshEnabled(refreshEnabled);
        initScrollListener();
        // Loads now only if already visible; otherwise a later setUserVisibleHint(true) triggers
        // the first load.
        loadDataIfVisible();

    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        // The cast requires the list to use a LinearLayoutManager, otherwise a
                        // ClassCastException is thrown when scrolling stops.
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition();
                        visibleCount = linearLayoutManager.findLastVisibleItemPosition() - firstVisiblePos + 1;
                        break;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Called by the base class to build the list adapter; the constructor values come from
     * getData, so setData must have run first, and the field values copied below are those set at
     * this moment.
     */
    protected RankAdapter createRankAdapter() {
        Bundle bundle = getData();
        RankAdapter rankAdapter = new RankAdapter(getContext(), bundle.getInt(KEY_TAB_INDEX), bundle
                .getBoolean(KEY_IS_HISTORY));
        rankAdapter.setTabIndex(tabIndex);
        rankAdapter.setTitleColor(titleColor);
        rankAdapter.setDataListener(dataListener);
        rankAdapter.setEnableLoadMore(enableLoadMore);
        rankAdapter.setShowRankNumber(showRankNumber);
        rankAdapter.setRankLimit(rankLimit);
        rankAdapter.setRankOffset(rankOffset);
        rankAdapter.setRankStart(rankStart);
        rankAdapter.setDividerColor(dividerColor);
        rankAdapter.setFooterColor(footerColor);
        rankAdapter.setShowUserCard(showUserCard);
        // The load-more listener is registered only in user-card mode.
        if (showUserCard) {
            rankAdapter.setLoadMoreListener(this);
        }
        return rankAdapter;
    }

    /**
     * The tab listener is captured at creation, so setTabListener called after this never reaches
     * the presenter.
     */
    protected RankPresenter createRankPresenter() {
        RankPresenter rankPresenter = new RankPresenter();
        rankPresenter.setTabListener(tabListener);
        return rankPresenter;
    }

    @Override
    public void refreshData() {
        // A call while hidden is dropped, not queued, so the list only loads when visible.
        if (isVisibleToUser()) {
            ((RankPresenter) getPresenter()).loadData();
        }
    }

    @Override
    public void setAnchorRanks(List<DataAnchorsRank> anchorRanks) {
        // Only an adapter that already exists receives the list.
        this.anchorRanks = anchorRanks;
        if (getAdapter() != null) {
            ((RankAdapter) getAdapter()).setRanks(anchorRanks);
        }
    }

    @Override
    public void onRankLoaded(int type, String name, List<DataAnchorsRank> resultList) {
        notifyTabChanged(type, name);
        if (getAdapter() != null) {
            ((RankAdapter) getAdapter()).setRanks(resultList);
        }
    }

    @Override

    public String getCurrentPageId() {
        // Returns a fixed id, not PAGE_ID or PAGE_ID_HISTORY.
        return "rank_gold";
    }

    @Override
    protected boolean isPagingEnabled() {
        return false;
    }

    /**
     * Maps a rank type to the value sent to statusListener; each case checks the listener
     * separately, and unknown types fall through without a call.
     */
    private void notifyTabChanged(int type, String name) {

        switch (type) {
            case TYPE_DAILY:
                if (statusListener != null) {
                    statusListener.onTabChanged(TYPE_DAILY, name);
                }
                break;
            case TYPE_WEEKLY:
                if (statusListener != null) {
                    statusListener.onTabChanged(TYPE_WEEKLY, name);
                }
                break;
            case TYPE_MONTHLY:
                if (statusListener != null) {
                    statusListener.onTabChanged(TYPE_MONTHLY, name);
                }
                break;
            case TYPE_TOTAL:
                if (statusListener != null) {
                    // The total type is reported as -1 rather than TYPE_TOTAL.
                    statusListener.onTabChanged(-1, name);
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (getAdapter() != null) {
            DataAnchorsRank rank = ((RankAdapter) getAdapter()).getRank(position);
            if (rank != null) {
                // The host id string must parse as a decimal long, otherwise Long.parseLong
                // throws.
                long id = Long.parseLong(rank.getHostId());
                String name = rank.getNickName();
                // In user-card mode the click goes to userCardListener and is dropped if none is
                // set; otherwise the profile route for the id opens directly.
                if (showUserCard) {
                    if (userCardListener != null) {
                        userCardListener.onShowUserCardClick(id, name);
                    }
                } else {
                    NavigationUtils.openRoute(getContext(), RouteUtils.getProfileRoute(id));
                }
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    /**
     * Unlike the other setters, this one also updates an adapter that already exists.
     */
    public void setDataListener(DataListener listener) {
        dataListener = listener;
        if (getAdapter() != null) {
            ((RankAdapter) getAdapter()).setDataListener(dataListener);
        }

    }

    public void setUserCardListener(UserCardListener listener) {
        userCardListener = listener;
    }

    public void setTabIndex(int index) {
        tabIndex = index;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setTabListener(TabListener listener) {
        tabListener = listener;
    }

    /**
     * Jumps to the first row and reloads without the visibility check that refreshData applies.
     */
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
        ((RankPresenter) getPresenter()).loadData();
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public void setShowUserCard(boolean showUserCard) {
        this.showUserCard = showUserCard;
    }

    public void setShowRankNumber(boolean showRankNumber) {
        this.showRankNumber = showRankNumber;
    }

    public void setRankLimit(int rankLimit) {
        this.rankLimit = rankLimit;
    }

    public void setRankOffset(int rankOffset) {
        this.rankOffset = rankOffset;
    }

    public void setRankStart(int rankStart) {
        this.rankStart = rankStart;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setFooterColor(int footerColor) {
        this.footerColor = footerColor;
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected int getEmptyImageRes() {
        return R.drawable.icon_empty_dynamic;
    }


    @Override
    protected RefreshDelegate getRefreshDelegate() {
        return this;
    }

    public void setCallback(RankCallback callback) {
        this.callback = callback;
    }

    /**
     * 在 Fragment 显示/隐藏时，此方法都会被调用
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible matters; hiding does nothing, and repeated visible hints load only
        // while needsLoad is still set.
        if (isVisibleToUser) {
            // Fragment 对用户可见
            loadDataIfVisible();
        }
    }

    public interface RankCallback {
        void onRankAction();
    }

    /**
     * needsLoad is false until onInitView runs, so a visibility hint that arrives before the views
     * exist does nothing; clearing it after refreshData keeps later hints from reloading.
     */
    private void loadDataIfVisible() {
        if (needsLoad && isVisibleToUser()) {
            refreshData();
            needsLoad = false;
        }
    }
}
