/*
 * List page for one radio drama leaderboard, identified by leaderBoardType and its parent rank
 * type. The arguments are read in onPreCreateView. onPostCreateView then builds either a
 * description row or extra empty-view padding, binds the exposure timers and triggers the first
 * load. DramaRankPresenter loads the list only while the page is visible and hands results back
 * through showRankList and showRankMessage. Scrolling reports the ids of the visible dramas as
 * show events, and becoming visible schedules exposure timing and may retry an empty load.
 */
package com.solrino.collect.rank;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.R;
import com.solrino.collect.rank.adapter.RankDramaAdapter;
import com.solrino.collect.rank.data.DataDramaRankList;
import com.solrino.collect.rank.presenter.DramaRankPresenter;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.analytics.ExposureTimer;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.sharedbox.utils.DisplayUtils;

import account.ServiceHub;
import ui.view.DramaRankView;

import java.util.HashMap;
import java.util.List;

public class RadioRankListFragment extends BaseListMVPFragment<DramaRankPresenter,
        RankDramaAdapter> implements DramaRankView {

    public static final String TAG = "Android_RadioRankListFragment";
    public static final int TYPE_WEEK = 0;
    public static final int TYPE_DAY = 1;
    public static final int TYPE_TICKET = 2;
    public static final int TYPE_HOUR = 7;
    // 父榜单类型
    private static final String PARENT_RANK_LIST_TYPE_KEY = "parent_rank_list_type";
    private static final String SOUND_LEADER_BOARD_TYPE_KEY = "sound_leader_board_type";
    private static final String SOUND_LEADER_BOARD_DESC_KEY = "sound_leader_board_desc";
    /**
     * The value -1 means that no type has been recorded yet, so refreshIfVisible reloads unless
     * setLastRefreshedType has stored the current leaderBoardType.
     */
    private int lastRefreshedType = -1;
    /**
     * Holds a color resource id. At 0, applyBackground leaves the root view's background
     * unchanged.
     */
    private int backgroundColor;
    private TextView descView;
    private int leaderBoardType;
    private String leaderBoardDesc;
    private ExposureTimer pageTracker;
    /**
     * The icons for the top three rows, handed to the adapter in createAdapter.
     */
    private final int[] topIconRes = new int[]{
            R.drawable.rank_leaderboard_top1,
            R.drawable.rank_leaderboard_top2,
            R.drawable.rank_leaderboard_top3};
    private int parentRankType;
    private ScrollExposureTracker scrollTracker;
    private boolean showHeader = true;

    /**
     * Set in onPostCreateView and cleared by refreshIfVisible once the page is visible, so a
     * deferred reload happens at most once per view creation.
     */
    private boolean pendingRefresh;

    /**
     * Each guard returns silently. The color is applied only when the fragment has a context, the
     * background is non-zero and the root view exists.
     */
    private void applyBackground() {
        if (getContext() == null) {
            return;
        }
        if (getContext().getResources() == null) {
            return;
        }
        if (0 == backgroundColor) {
            return;
        }
        if (rootView != null) {
            rootView.setBackgroundColor(ResourceUtils.getColor(backgroundColor));
        }
    }

    /**
     * uid and member_type are added only when an account is logged in. radioId is always sent with
     * the joined id string.
     */
    private void reportRadioShow(String drameBatchIds) {
        HashMap<String, Object> map = new HashMap<>(4);
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            map.put("uid", String.valueOf(dataLogin.getUid()));
            map.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        map.put("radioId", drameBatchIds);
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "radio_show")
                .setEventType("3")
                .setPmObject(map)
                .report();
    }

    //show上报
    private void reportVisibleItems(int startPosition, int endPosition) {
        if (getAdapter() == null) {
            return;
        }
        List<DataRadioDrama> dramaList = getAdapter().getItems();
        if (dramaList == null) {
            return;
        }
        int nums = dramaList.size();
        StringBuilder sendBatchId = new StringBuilder();
        //show 曝光
        for (int pos = startPosition; pos <= endPosition && nums > pos; pos++) {
            DataRadioDrama dataRadioDrama = dramaList.get(pos);
            if (dataRadioDrama != null) {
                sendBatchId.append(dataRadioDrama.getRadioDramaId()).append("-");
            }
        }
        // An empty builder sends nothing. Any appended id leaves at least two characters, so a
        // single id such as "5-" still becomes "5".
        if (sendBatchId.length() > 1) {
            sendBatchId.deleteCharAt(sendBatchId.length() - 1);
            reportRadioShow(sendBatchId.toString());
        }
    }

    /**
     * A 30dp-high description row with a 6dp top margin and 12dp start padding, placed through
     * addTopView. It is created only for non-sound ranks.
     */
    private void addDescView() {
        descView = new TextView(getContext());
        descView.setTextColor(ResourceUtils.getColor(R.color.black_989A9B));
        descView.setTextSize(13F);
        descView.setGravity(Gravity.CENTER_VERTICAL);
        descView.setPadding(DisplayUtils.dpToPxInt(12), 0, 0, 0);
        descView.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPxInt(30));
        params.topMargin = DisplayUtils.dpToPxInt(6);

        addTopView(descView, params);
    }

    /**
     * A parentRankType of 1 marks the sound rank. That rank hides the top container and gets extra
     * empty-view padding instead of the description row.
     */
    private boolean isSoundRank() {
        return parentRankType == 1;
    }

    @Override
    protected boolean isTopContainerVisible() {
        return !isSoundRank();
    }

    private void refreshIfVisible() {
        if (pendingRefresh && isVisibleToUser()) {
            // The reload is skipped when the shown type already equals lastRefreshedType, but
            // pendingRefresh is still cleared.
            if (leaderBoardType != lastRefreshedType) {
                onRefresh();
            }
            pendingRefresh = false;
        }
    }

    /**
     * 获取实例.
     *
     * @param parentRankType 父榜单类型
     * @return 实例
     */
    public static RadioRankListFragment newInstance(int parentRankType, int
            leaderBoardType, String leaderBoardDesc) {
        Bundle bundle = new Bundle();
        bundle.putInt(PARENT_RANK_LIST_TYPE_KEY, parentRankType);
        bundle.putInt(SOUND_LEADER_BOARD_TYPE_KEY, leaderBoardType);
        bundle.putString(SOUND_LEADER_BOARD_DESC_KEY, leaderBoardDesc);
        RadioRankListFragment fragment = new RadioRankListFragment();
        fragment.setData(bundle);
        return fragment;
    }

    /**
     * 获取实例
     *
     * @param leaderBoardType 榜单类型
     * @param leaderBoardDesc 榜单名称
     * @return 实例
     */
    public static RadioRankListFragment newInstanceForBoard(int leaderBoardType, String leaderBoardDesc) {
        // Uses leaderBoardType as the parent type too, so a board of type 1 is treated as the
        // sound rank.
        return newInstance(leaderBoardType, leaderBoardType, leaderBoardDesc);
    }

    /**
     * Without arguments, the fields keep 0 and null. Otherwise the board type is also forwarded to
     * the presenter as its tab index.
     */
    private void initData() {
        if (getData() != null) {
            parentRankType = getData().getInt(PARENT_RANK_LIST_TYPE_KEY);
            leaderBoardType = getData().getInt(SOUND_LEADER_BOARD_TYPE_KEY);
            leaderBoardDesc = getData().getString(SOUND_LEADER_BOARD_DESC_KEY);

            getPresenter().setTabIndex(leaderBoardType);
        }
    }

    @Override
    protected boolean shouldAutoRefresh() {
        return false;
    }

    @Override
    protected void onPreCreateView(ViewGroup rootView, Bundle savedInstanceState) {
        // createAdapter builds with leaderBoardType and parentRankType, which keep their defaults
        // until this has run.
        initData();
    }

    @Override
    protected RankDramaAdapter createAdapter() {
        RankDramaAdapter adapter = new RankDramaAdapter(getActivity(), leaderBoardType, parentRankType);
        adapter.setRankIcons(topIconRes);
        return adapter;
    }

    @Override
    protected DramaRankPresenter createPresenter() {
        return new DramaRankPresenter();
    }

    public void setBackgroundColorRes(int resColor) {
        this.backgroundColor = resColor;
    }

    public void setTopIcons(final int[] icons) {
    }

    public void setLastRefreshedType(int lastRefreshedType) {
        this.lastRefreshedType = lastRefreshedType;
    }

    /**
     * Rebinds every row so that newly applied skin resources are picked up.
     */
    public void applySkin() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected ListPageView createView() {
        return RadioRankListFragment.this;
    }

    @Override
    protected boolean isMiniShowing() {
        return true;
    }

    @Override
    public void autoRefresh() {
        triggerRefresh();
    }

    @Override
    public void showRankList(DataDramaRankList dataDramaRankList) {
        if (!isAdded() || getAdapter() == null) {
            return;
        }
        // A null or empty result is ignored, so the rows already shown stay. The unit suffix is
        // set before the items so the new rows bind with it.
        if (dataDramaRankList != null && dataDramaRankList.getRadioDramaRespList() != null
                && dataDramaRankList.getRadioDramaRespList().size() > 0) {
            getAdapter().setUnitSuffix(dataDramaRankList.getUnitName());
            getAdapter().setItems(dataDramaRankList.getRadioDramaRespList());
        }
    }

    @Override
    public String getRequestPage() {
        // With a base page name P and leaderBoardType 1, getPageName gives "P_1" and this gives
        // "Android_P_1".
        return "Android_" + getPageName();
    }

    @Override
    public String getPageName() {
        return super.getPageName() + "_" + leaderBoardType;
    }

    @Override
    public String getCurrentPageId() {
        return "radioplay_list";
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2().j(swipeToLoadLayout)
                .i(R.layout.rank_skeleton_layout_radio_rank).d();
    }

    @Override
    public void showRankMessage(String desc) {
        // descView exists only for non-sound ranks, so on the sound rank the text is dropped.
        if (descView != null) {
            descView.setText(desc);
        }
    }

    /**
     * 支持下拉刷新榜单.
     */
    @Override
    public void onRefresh() {
        // Nothing is requested while the page is not visible to the user, so a refresh gesture on
        // a hidden page does nothing.
        if (isVisibleToUser()) {
            getPresenter().loadRankList(getRequestPage(), leaderBoardType);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pageTracker can be null if onPostCreateView never ran.
        if (pageTracker != null) {
            pageTracker.cancel();
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void onPostCreateView(ViewGroup rootView, Bundle savedInstanceState) {
        // The order matters here. The description row must exist before showRankMessage writes
        // into it, and the exposure timer is bound to the list before setUserVisibleHint(true)
        // schedules exposure. The page is marked visible before the final onRefresh call, which
        // loads only while the page is visible.
        pendingRefresh = true;
        if (isSoundRank()) {
            applyListPadding();
        } else {
            addDescView();
        }
        showRankMessage(leaderBoardDesc);
        setLoadMoreEnable(false);
        setRefreshEnable(showHeader);

        if (pageTracker == null) {
            pageTracker = new ExposureTimer();
        }

        pageTracker.bind(this.recyclerView, getAdapter(), getPageName());

        setUserVisibleHint(true);
        applyBackground();

        // A new scroll tracker is created on each view creation and reports the visible range
        // through reportVisibleItems.
        scrollTracker = new ScrollExposureTracker();
        scrollTracker.setListener(this::reportVisibleItems);
        scrollTracker.attachRecyclerView(this.recyclerView);
        onRefresh();
    }

    private void applyListPadding() {
        // Adds 90dp of bottom padding to the empty view on the sound rank.
        emptyView.setPadding(0, 0, 0, DensityUtils.dpToPx(getActivity(), 90F));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (pageTracker == null) {
                pageTracker = new ExposureTimer();
            }
            pageTracker.scheduleExposure(true);

            // If the refresh spinner is still showing but there are no rows, the load is requested
            // again now that the page is visible.
            if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing() && getAdapter() != null
                    && getAdapter().getItemCount() <= 0) {
                onRefresh();
            }
        }
    }

    @Override
    public void showOrHideEmptyView(boolean empty) {
        super.showOrHideEmptyView(empty);
        // Clears the adapter when the page switches to the empty state, so old rows are not shown
        // under it.
        if (empty) {
            getAdapter().setItems(null);
        }
    }
}
