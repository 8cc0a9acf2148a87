/*
 * Base list fragment for ranking pages that links a RankFragmentPresenter to a RankAdapter and
 * handles the row callbacks. createAdapter builds the adapter lazily from presenter values
 * (living-room flag, history flag, tab id, tab type) and from the subclass's index and style
 * choices. onRankLoaded stores the title, forwards title and subtitle to the RankTitleListener and
 * hands the rows to the adapter. Living-room mode turns off pull-to-refresh, the first-load
 * refresh and row spacing, and sends user taps to the AnchorPanelListener instead of the user
 * page. Listener setters also update an existing adapter, and onDestroy drops all four listeners.
 */
package com.solrino.room.rank;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.base.FragmentUi;
import com.solrino.base.account.AccountManager;
import account.ServiceHub;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.base.log.Logger;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.mvp.BaseListLazyLoadMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.rank.listener.RankPageListener;
import com.solrino.base.utils.RouterUtils;
import com.solrino.base.view.decoration.VerticalSpaceDecoration;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.res.NumberUtils;
import com.solrino.room.R;
import com.solrino.collect.rank.guard.GuardRankingActivity;
import com.solrino.room.panel.anchor.AnchorPanelListener;
import com.solrino.room.rank.anchor.LiveAnchorRankContainerFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排行榜fragment 基类
 */
public abstract class AbstractRankFragment<P extends RankFragmentPresenter> extends BaseListLazyLoadMVPFragment
        implements RankPageListener, OnItemClickListener,
        RankFragmentUi {
    private static final String TAG = AbstractRankFragment.class.getSimpleName();

    /**
     * Resolves to "Android_AbstractRankFragment", since TAG is this class's simple name.
     */
    public static final String LOG_TAG = "Android_" + TAG;

    public static final String KEY_IS_HISTORY = "key_is_history";

    public static final String KEY_RANK_TAB_ID = "key_rank_tab_id";

    public static final String KEY_RANK_SUB_TAB_ID = "key_rank_sub_tab_id";

    public static final String KEY_IS_LIVING_ROOM = "key_is_living_room";

    // 排行榜tab类型
    public static final String RANK_TAB_TYPE = "rank_tab_type";

    /**
     * When null, lazyLoad makes this fragment the adapter's page listener.
     */
    private RankPageListener pageListener;

    private AnchorPanelListener anchorCardListener;

    private RankTitleListener titleListener;

    /**
     * Last title from onRankLoaded, re-sent to the title listener whenever the page becomes
     * visible.
     */
    private String rankTitle;

    private LiveAnchorRankContainerFragment.RefreshListener containerListener;

    // 是否展示排名索引
    private boolean showRankIndex = true;

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The presenter must already exist here, because lazyLoad reads four values from it.
        return lazyLoad();
    }

    @Override
    protected void onViewCreated(ViewGroup container, Bundle savedInstanceState) {
        initViews();
    }

    protected void initViews() {
        rootView.setBackground(null);
        recyclerView.setBackground(null);
        // Pull-to-refresh is on only outside the living room; load-more is always off.
        setRefreshEnabled(!((RankFragmentPresenter) getPresenter()).isLivingRoom());
        setLoadMoreEnabled(false);
        if (!((RankFragmentPresenter) getPresenter()).isLivingRoom()) {
            recyclerView.addItemDecoration(new VerticalSpaceDecoration());
        }
    }

    protected RankAdapter lazyLoad() {
        RankAdapter adapter = new RankAdapter(getContext(), ((RankFragmentPresenter) getPresenter()).isLivingRoom(),
                ((RankFragmentPresenter) getPresenter()).isHistory(), ((RankFragmentPresenter) getPresenter()).getTabId(),
                ((RankFragmentPresenter) getPresenter()).getRankTabType());
        // Two separate index settings reach the adapter: the subclass's showsRankIndex() answer
        // and the showRankIndex field, which defaults to true.
        adapter.setShowsRankIndex(showsRankIndex());
        adapter.setRankStyle(getRankStyle());
        adapter.setShowRankIndex(showRankIndex);
        adapter.setOnItemClickListener(this);
        adapter.setPageListener(pageListener == null ? this : pageListener);
        // The container listener reaches the adapter only here, so setContainerListener must be
        // called before the adapter is created.
        adapter.setRefreshListener(containerListener);
        return adapter;
    }

    @Override
    public void onRefreshData2() {
        ((RankFragmentPresenter) getPresenter()).refreshData();
    }

    @Override
    public void onLoadMoreData2() {
        ((RankFragmentPresenter) getPresenter()).loadMoreData();
    }

    @Override
    public void autoRefresh() {
        if (recyclerView != null) {
            // Returns the list to the top before the refresh starts.
            recyclerView.scrollToPosition(0);
        }
        super.autoRefresh();
    }

    @Override
    public void onPageReset() {

    }

    @Override
    public void onIdSelected(long uid) {

    }

    @Override
    protected boolean isTopContainerShown() {
        return false;
    }

    @Override
    protected boolean shouldRefreshOnFirstLoad() {
        // In the living room the first load does not refresh automatically, matching the disabled
        // pull-to-refresh.
        return !((RankFragmentPresenter) getPresenter()).isLivingRoom();
    }

    /**
     * 直播间排行榜使用场景
     *
     * @return 是否直播间排行榜
     */
    public abstract boolean isLiveRank();

    /**
     * 是否显示排名索引
     */
    public abstract boolean showsRankIndex();

    /**
     * 排行榜样式
     */
    public abstract int getRankStyle();

    @Override
    protected FragmentUi createMvpView() {
        return this;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-sends this page's stored title when it becomes visible so the host shows it instead
        // of the previous tab's. The title is null until the first load.
        if (isVisibleToUser && titleListener != null) {
            titleListener.onTitleChanged(rankTitle);
        }
    }

    @Override
    public void onRankLoaded(List<DataAnchorsRank> anchorsRanks, String rankTitle, String rankSubTitle) {
        // Stored before notifying, so a later visibility change can replay it.
        this.rankTitle = rankTitle;
        if (this.titleListener != null) {
            titleListener.onTitleChanged(rankTitle);
            titleListener.onSubtitleChanged(rankSubTitle);
        }

        // Rows that arrive before the adapter exists are not kept.
        if (getAdapter() != null) {
            ((RankAdapter) getAdapter()).setRankData(anchorsRanks);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (getAdapter() == null) {
            return;
        }
        DataAnchorsRank item = ((RankAdapter) getAdapter()).getItem(position);
        // A null row or empty host id is logged and ignored. A non-empty id must be decimal text,
        // because it is parsed with Long.parseLong.
        if (item == null || TextUtils.isEmpty(item.getHostId())) {
            Logger.warn(TAG, "onItemClick exception,because data is " + item + ",hostId is empty!");
            return;
        }
        handleUserClick(Long.parseLong(item.getHostId()), item.getNickName());
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    public void setPageListener(RankPageListener pageListener) {
        this.pageListener = pageListener;
        // A null listener is passed straight to an existing adapter here, without the fallback to
        // this fragment that lazyLoad uses.
        if (getAdapter() != null) {
            ((RankAdapter) getAdapter()).setPageListener(pageListener);
        }
    }

    public void setAnchorCardListener(AnchorPanelListener anchorCardListener) {
        this.anchorCardListener = anchorCardListener;
    }

    public void setShowRankIndex(boolean showRankIndex) {
        this.showRankIndex = showRankIndex;
        if (getAdapter() != null) {
            ((RankAdapter) getAdapter()).setShowRankIndex(this.showRankIndex);
        }
    }

    @Override
    protected int getEmptyIconRes() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    protected int getEmptyTextRes() {
        return R.string.live_rank_data_empty_text;
    }

    private void handleUserClick(long uid, String nickname) {
        // In the living room a tap does nothing when no card listener is set. Elsewhere the user
        // page opens with type 1 for the signed-in account and type 2 for anyone else.
        if (((RankFragmentPresenter) getPresenter()).isLivingRoom()) {
            if (anchorCardListener != null) {
                anchorCardListener.onShowUserCardClick(uid, nickname);
            }
        } else {
            int type = isSelfUser(uid) ? 1 : 2;
            openUserPage(uid, type);
        }

    }

    private boolean isSelfUser(long uid) {
        return ServiceHub.getInstance().getAccountService().getAccountId() == uid;
    }

    private void openUserPage(long uid, int type) {
        AccountManager.getInstance().getRouter().showUserPage(getActivity(), uid, type, 106);
    }

    @Override
    public void onUserClick(long uid, String nickname) {
        // 用户点击
        Map<String, String> map = new HashMap<>(6);
        // rankType is added only when the adapter exists and tabId only when the presenter exists.
        // scene is "1" in the living room and "0" otherwise. The event is reported before
        // navigating.
        map.put("user", String.valueOf(uid));
        if (getAdapter() != null) {
            map.put("rankType", ((RankAdapter) getAdapter()).getRankType());
        }
        if (getPresenter() != null) {
            map.put("tabId", String.valueOf(((RankFragmentPresenter) getPresenter()).getTabId()));
        }
        map.put("scene", ((getPresenter() != null) && ((RankFragmentPresenter) getPresenter()).isLivingRoom()) ? "1" : "0");
        AnalyticsTracker.getInstance().createEvent(getContext(), "consume", "content_user_click").setCurrentPage(getPageName()).setType("1").setParams(map).report();
        handleUserClick(uid, nickname);
    }

    @Override
    public void onHisCdClick(long userId, int roleType) {
        // his cd点击
        Map<String, String> map = new HashMap<>(2);
        map.put("content", String.valueOf(userId));
        AnalyticsTracker.getInstance().createEvent(getContext(), "consume", "his_CD_click").setType("1").setExtraParams(map).report();
        AccountManager.getInstance().getRouter().openHisCdPage(getActivity(), userId, roleType);
    }

    @Override
    public void onHisCdListClick(long userId) {
        // his cd列表点击
        HashMap<String, String> map = new HashMap<>(2);
        map.put("user", String.valueOf(userId));
        AnalyticsTracker.getInstance().createEvent(getContext(), "consume", "his_CD_list").setType("1").setExtraParams(map).report();
        // Always uses type 2, with no check for the signed-in account.
        openUserPage(userId, 2);
    }

    @Override
    public void onGuardRankingClick(long[] guardUids, int position, boolean isAnchor) {
        GuardRankingActivity.start(getActivity(), 0, guardUids, position, isAnchor);
    }

    @Override
    public void onOpenLinkClick(long jumpId) {
        // NumberUtils turns the jump id into a link URL, which the router then opens.
        RouterUtils.route(getActivity(), NumberUtils.buildLinkUrl(jumpId));
    }

    @Override
    public void onOpenOtherLink(long jumpId) {
        RouterUtils.route(getActivity(), NumberUtils.buildOtherLinkUrl(jumpId));
    }

    @Override
    public void onLoginRequired(Context context, DataLogin login) {
        AccountManager.getInstance().getRouter().handleLogin(getActivity(), login);
    }

    public void setTitleListener(RankTitleListener titleListener) {
        this.titleListener = titleListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners point at hosts, so clearing them stops the destroyed fragment from calling
        // into them.
        titleListener = null;
        anchorCardListener = null;
        pageListener = null;
        containerListener = null;
    }

    /**
     * Implemented by AbstractHistoryRankActivity, which handles only onTitleChanged itself and
     * leaves onSubtitleChanged to its subclasses.
     */
    public interface RankTitleListener {
        void onTitleChanged(String title);

        void onSubtitleChanged(String subtitle);
    }

    public void setContainerListener(LiveAnchorRankContainerFragment.RefreshListener containerListener) {
        // Stored only; an adapter that already exists keeps the listener it got in lazyLoad.
        this.containerListener = containerListener;
    }

}
