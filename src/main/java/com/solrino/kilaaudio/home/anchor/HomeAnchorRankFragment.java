/*
 * Shows an anchor ranking list with pull-to-refresh and load-more turned off. initViews wires item
 * clicks, passes the argument bundle to the presenter, requests data, starts a one-second
 * main-thread ticker and tracks the visible row window whenever scrolling stops. Only lists from
 * onRanksLoaded are kept for the ticker, which adds 1000 to each complete entry's communicate time
 * and rebinds just the visible rows with a payload. onRankDataLoaded also forwards a tab title to
 * the hosting activity according to the list type. The ticker's pending messages are cleared in
 * onDestroyView.
 */
package com.solrino.kilaaudio.home.anchor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.base.BaseUI;
import com.solrino.base.MvpPresenter;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;

import java.util.List;

public class HomeAnchorRankFragment extends BaseListMVPFragment implements OnItemClickListener, HomeAnchorRankView {
    public static final String TAB_NAME_KEY = "home_anchor_rank_tab_name";
    public static final String TAB_INDEX_KEY = "home_anchor_rank_tab_index";
    public static final String IS_HISTORY_KEY = "home_anchor_rank_is_history";
    public static final String ANCHOR_RANK_TAG = "Android_HomeAnchorRankFragment";
    public static final String HISTORY_RANK_TAG = "Android_HomeAnchorRankFragment_history";
    private static final int MSG_REFRESH_TIME = 101;
    private List<DataAnchorsRank> ranks;
    /**
     * Updated only when scrolling settles; both start at 0 until the first idle state.
     */
    private int firstVisiblePosition;
    private int visibleCount;

    /**
     * createAdapter later reads both the tab index and the history flag from this bundle.
     */
    public static HomeAnchorRankFragment newInstance(int position, boolean isHistory) {
        Bundle bundle = new Bundle();
        bundle.putInt(TAB_INDEX_KEY, position);
        bundle.putBoolean(IS_HISTORY_KEY, isHistory);
        HomeAnchorRankFragment fragment = new HomeAnchorRankFragment();
        fragment.setArgumentsBundle(bundle);
        return fragment;
    }

    @Override
    protected void initViews(ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArgumentsBundle();
        ((HomeAnchorRankAdapter) getAdapter()).setOnItemClickListener(this);
        ((HomeAnchorRankPresenter) getPresenter()).initArguments(args);
        ((HomeAnchorRankPresenter) getPresenter()).requestRankData();
        // Disables the refresh gesture, but onRefresh still requests data if it is ever called.
        setRefreshEnabled(false);
        // The first tick runs at once; until ranks arrive it only reschedules itself.
        timeHandler.sendEmptyMessage(MSG_REFRESH_TIME);
        setupScrollListener();
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Measured only at idle, so the window rebound by the ticker can lag during a
                // fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    firstVisiblePosition = manager.u();
                    // Inclusive range: with u() returning 3 and w() returning 7, visibleCount is
                    // 5.
                    visibleCount = manager.w() - firstVisiblePosition + 1;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    @Override
    protected com.solrino.base.mvp.BaseListAdapter provideAdapter() {
        return createAdapter();
    }

    @Override
    protected MvpPresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected BaseUI provideUI() {
        return this;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    protected HomeAnchorRankAdapter createAdapter() {
        Bundle args = getArgumentsBundle();
        // Missing keys give tab index 0 and history false through Bundle defaults.
        return new HomeAnchorRankAdapter(getContext(), args.getInt(TAB_INDEX_KEY), args.getBoolean(IS_HISTORY_KEY));
    }

    protected HomeAnchorRankPresenter createPresenter() {
        return new HomeAnchorRankPresenter();
    }

    @Override
    public void onRefresh() {
        ((HomeAnchorRankPresenter) getPresenter()).requestRankData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRanksLoaded(List<DataAnchorsRank> ranks) {
        // Only this callback stores the list for the ticker, so lists delivered through
        // onRankDataLoaded are not advanced.
        this.ranks = ranks;
        if (getAdapter() != null) {
            ((HomeAnchorRankAdapter) getAdapter()).setData(ranks);
        }
    }

    @Override
    public void onRankDataLoaded(int listType, String tabTitle, List<DataAnchorsRank> ranks) {
        dispatchTabTitle(listType, tabTitle);
        if (getAdapter() != null) {
            ((HomeAnchorRankAdapter) getAdapter()).setData(ranks);
        }
    }

    /**
     * Passes the tab title to the hosting history rank activity.
     */
    private void dispatchTabTitle(int listType, String tabTitle) {
        // Types 0 to 2 cast the host to HomeHistoryAnchorRankActivity and type 3 to
        // HomeHistoryAnchorPkRankActivity; any other type leaves the title unused.
        switch (listType) {
            case 0:
                ((HomeHistoryAnchorRankActivity) getActivity()).setTabTitle(0, tabTitle);
                break;
            case 1:
                ((HomeHistoryAnchorRankActivity) getActivity()).setTabTitle(1, tabTitle);
                break;
            case 2:
                ((HomeHistoryAnchorRankActivity) getActivity()).setTabTitle(2, tabTitle);
                break;
            case 3:
                ((HomeHistoryAnchorPkRankActivity) getActivity()).setTabTitle(tabTitle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (getAdapter() != null) {
            DataAnchorsRank data = ((HomeAnchorRankAdapter) getAdapter()).getRank(position);
            ((HomeAnchorRankPresenter) getPresenter()).onRankClicked(data);
        }
    }

    private Handler timeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Reschedules before any check so the tick keeps running even while ranks is null.
            this.sendEmptyMessageDelayed(MSG_REFRESH_TIME, 1000);
            if (ranks == null) {
                return;
            }
            for (DataAnchorsRank rank : ranks) {
                if (rank == null) {
                    continue;
                }
                // Entries need both responses to be ticked, although only the communicate time
                // changes.
                if (rank.getCommunicateResp() == null || rank.getRoomResp() == null) {
                    continue;
                }
                // Adds 1000 per tick, the same as the resend delay.
                rank.getCommunicateResp().setTime(rank.getCommunicateResp().getTime() + 1000);
            }
            // Before any idle scroll, 4 rows are assumed: first 0 and count 4 rebind rows 0 to 3,
            // with the first position passed as the change payload.
            if (visibleCount == 0) {
                visibleCount = 4;
            }
            ((HomeAnchorRankAdapter) getAdapter()).notifyItemRangeChanged(firstVisiblePosition, visibleCount, firstVisiblePosition);
        }
    };

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every pending tick; without this the self-rescheduling handler keeps touching the
        // adapter after the view is gone.
        timeHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public String getCurrentPageId() {
        return "rank_gold";
    }
}
