/*
 * Shows one page of ranked anchors for a rank tab and sub-tab, either the current ranking or a
 * past one, inside a lazily loaded list fragment driven by FairyMasterPresenter. A factory method
 * stores the tab ids and flags in a Bundle via setData, and the presenter reads that Bundle when
 * it is initialized. Each refresh asks the presenter to reload. The presenter then calls
 * showTopRanks or showHistoryRanks to fill the adapter, and showHeaderInfo or showRankMessage to
 * pass header data to the optional RulesListener and TitleListener. Item taps are logged to
 * analytics and then open a user card in live-room mode, or the user's rank page otherwise.
 */
package com.solrino.collect.rank.fairy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import chat.JumpServiceLocator;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.baselist.BaseListLazyLoadMVPFragment;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.sharedbox.route.IMiniViewPlayerService;

import account.ServiceHub;

import app.helper.HelperRegistry;

import app.live.listener.RulesListener;
import app.live.listener.StatusCardClickListener;

import app.log.AppLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import router.UxRouter;

import decoration.SpacingItemDecoration;

/**
 * 仙女榜
 */
public class FairyMasterFragment
        extends BaseListLazyLoadMVPFragment<FairyMasterPresenter, FairyMasterRankAdapter>
        implements FairyMasterRankView, OnItemClickListener {

    /**
     * 榜单阶段
     */
    public static final String KEY_RANK_SUB_TAB_ID = "key_rank_sub_tab_id";
    /**
     * 是否是历史榜单
     */
    public static final String KEY_IS_HISTORY = "key_is_history";
    /**
     * tab标识
     */
    public static final String KEY_RANK_TAB_ID = "key_rank_tab_id";

    /**
     * 直播间内榜单
     */
    public static final String KEY_IS_RANK_TYPE_LIVE_ROOM = "key_is_rank_type_live_room";

    private static final String TAG = "FairyMasterFragment";
    /**
     * Optional listeners supplied by the factories or the host; every use checks for null, and
     * onDestroy clears all three.
     */
    private TitleListener titleListener;
    private RulesListener callback;
    private StatusCardClickListener userCardListener;

    /**
     * Delegates to the person jump service's openUserRank with the current activity and a fixed
     * final argument of 106; onItemClick passes from as 1 for the signed-in user and 2 for anyone
     * else.
     */
    private void openAnchorRoom(long anchorId, int from) {
        JumpServiceLocator.getInstance()
                .getPersonJumpService()
                .openUserRank(getActivity(), anchorId, from, 106);
    }

    /**
     * Compares against the signed-in account id from the account service.
     */
    private boolean isSelf(long userId) {
        return userId == ServiceHub.getInstance().getAccountService().getAccountId();
    }

    /**
     * Builds a fragment for the standalone rank page; the live-room key is not stored, so the
     * presenter reads false, and no user card listener is attached, so the adapter receives null
     * for it.
     */
    public static FairyMasterFragment newInstance(
            int rankTabId,
            int subTabId,
            boolean isHistory,
            RulesListener rulesListener
    ) {
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_RANK_SUB_TAB_ID, subTabId);
        arguments.putBoolean(KEY_IS_HISTORY, isHistory);
        arguments.putInt(KEY_RANK_TAB_ID, rankTabId);
        FairyMasterFragment fragment = new FairyMasterFragment();
        fragment.setData(arguments);
        fragment.setCallback(rulesListener);
        return fragment;
    }

    /**
     * Like newInstance, but it also stores the live-room flag and attaches the user card listener
     * that onItemClick uses in live-room mode.
     */
    public static FairyMasterFragment newLiveRoomInstance(
            int rankTabId,
            int subTabId,
            boolean isHistory,
            boolean liveRoomRank,
            RulesListener rulesListener,
            StatusCardClickListener statusCardListener
    ) {
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_RANK_SUB_TAB_ID, subTabId);
        arguments.putBoolean(KEY_IS_HISTORY, isHistory);
        arguments.putInt(KEY_RANK_TAB_ID, rankTabId);
        arguments.putBoolean(KEY_IS_RANK_TYPE_LIVE_ROOM, liveRoomRank);
        FairyMasterFragment fragment = new FairyMasterFragment();
        fragment.setData(arguments);
        fragment.setCallback(rulesListener);
        fragment.setUserCardListener(statusCardListener);
        return fragment;
    }

    /**
     * Sends content_user_click with the tapped user id, the adapter's rank type, scene "1" in
     * live-room mode or "0" otherwise, and the sub-tab id only when a presenter exists.
     */
    private void reportUserClick(long user) {
        Map<String, String> param = new HashMap<>(6);
        param.put("user", String.valueOf(user));
        param.put("rankType", getAdapter().getRankType());
        param.put("scene", isLiveRoomRank() ? "1" : "0");
        if (getPresenter() != null) {
            param.put("tabId", String.valueOf(getPresenter().getSubTabId()));
        }

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(),
                        "consume",
                        "content_user_click")
                .setPageName(getPageName())
                .setType("1")
                .setParams(param)
                .send();
    }

    /**
     * Reads the flag from the presenter, so it reports false until a presenter exists;
     * createAdapter, onBeforeInflate, initSkeletonParams and initViews all branch on it.
     */
    public boolean isLiveRoomRank() {
        return getPresenter() != null && getPresenter().isLiveRoomRank();
    }

    public void setCallback(RulesListener callback) {
        this.callback = callback;
    }

    public void setUserCardListener(StatusCardClickListener userCardListener) {
        this.userCardListener = userCardListener;
    }

    public void setTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    /**
     * Scrolls back to the first row before the base refresh, so the reloaded ranking is shown from
     * the top.
     */
    @Override
    public void triggerRefresh() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        super.triggerRefresh();
    }

    @Override
    protected boolean isTopContainerShown() {
        return false;
    }

    @Override
    protected FairyMasterRankAdapter createAdapter() {
        // The adapter is built from presenter state, so the presenter must already exist and have
        // read its arguments; this fragment is registered as its item click listener.
        FairyMasterRankAdapter adapter = new FairyMasterRankAdapter(getContext(),
                getPresenter().getRankTabId(),
                getPresenter().getSubTabId(),
                getPresenter().isHistory(),
                isLiveRoomRank(),
                userCardListener);
        adapter.setOnItemClickListener2(this);
        return adapter;
    }

    @Override
    protected FairyMasterPresenter createPresenter() {
        return new FairyMasterPresenter();
    }

    @Override
    public void showRankMessage(int tabId, String message) {
        // Forwards the date text of a past ranking to the title listener; nothing happens when
        // none is set.
        if (titleListener != null) {
            titleListener.onRankDateChanged(tabId, message);
        }
    }

    @Override
    public void showHeaderInfo(int tabId, String message, String desc, String url) {
        // The presenter calls this with the deadline as message, the rank's rule URL as desc and
        // the response-level rule URL as url; the three callback calls run in this order and are
        // skipped when no callback is set.
        if (callback != null) {
            callback.onRequestFailed(tabId, message);
            callback.onRulesUrlChanged(desc, url);
            callback.onRefreshStoped(tabId);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (getAdapter() == null) {
            return;
        }
        DataAnchorsRank data = getAdapter().getItem(position);
        // The host id is parsed to a long below, so a missing item or empty id is only logged. For
        // example, hostId "123" becomes anchorId 123.
        if (data == null || TextUtils.isEmpty(data.getHostId())) {
            AppLogger.liveInfo(
                    TAG,
                    "onItemClick exception,because data is " + data + ",hostId is empty!"
            );
            return;
        }
        long anchorId = Long.parseLong(data.getHostId());
        // The click is reported before the stealth check, so taps on hidden anchors are still
        // logged.
        reportUserClick(anchorId);
        // A hidden anchor can be opened only by that same user; everyone else gets a toast and
        // nothing opens.
        if (data.isStealthState() && !isSelf(anchorId)) {
            ToastUtils.show4(getString(R.string.invisible_enter_tip));
            return;
        }

        if (isLiveRoomRank()) {
            if (userCardListener != null) {
                userCardListener.onShowUserCardClick(anchorId, data.getNickName());
            }
        } else {
            openAnchorRoom(anchorId, isSelf(anchorId) ? 1 : 2);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void showHistoryRanks(List<DataAnchorsRank> resp) {
        // The list passed in is the presenter's own anchorList instance.
        if (getAdapter() != null) {
            FairyMasterRankAdapter adapter = getAdapter();
            adapter.setItems(resp);
        }
    }

    @Override
    public void showTopRanks(List<DataAnchorsRank> resp) {
        // Same handling as showHistoryRanks; only the presenter's choice of endpoint decides which
        // one is called.
        if (getAdapter() != null) {
            FairyMasterRankAdapter adapter = getAdapter();
            adapter.setItems(resp);
        }
    }

    @Override
    protected boolean canAutoRefresh() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the listener references, so any later showRankMessage or showHeaderInfo call finds
        // them null and does nothing.
        titleListener = null;
        callback = null;
        userCardListener = null;
    }

    public interface TitleListener {
        void onRankDateChanged(int tabId, String message);
    }

    @Override
    public void onLoadMore() {
        // Load more and refresh both reload the same single page; load more is turned off in
        // initViews.
        getPresenter().refresh();
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    @Override
    protected void onBeforeInflate(ViewGroup view, Bundle savedInstanceState) {
        super.onBeforeInflate(view, savedInstanceState);
        // In live-room mode skeletonId becomes the transparent colour, which onListViewCreated may
        // then set as the root background.
        if (isLiveRoomRank()) {
            skeletonId = R.color.transparent;
        }
    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.rank_data_empty_text;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        // Live-room mode uses the dark skeleton layout, attached over swipeToLoadLayout.
        int skeletonId = isLiveRoomRank() ? R.layout.rank_skeleton_layout_fairy_rank_dark
                : R.layout.rank_skeleton_layout_fairy_rank;
        return new SkeletonParams.a_2().j(swipeToLoadLayout).i(skeletonId).d();
    }

    @Override
    protected void onListViewCreated(ViewGroup view, Bundle savedInstanceState) {
        // The root background is taken from skeletonId only when HelperRegistry has no helper.
        if (HelperRegistry.getHelper() == null) {
            rootView.setBackgroundResource(skeletonId);
        }
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    protected ListPageView createPageView() {
        return this;
    }

    protected void initViews() {
        // Load more is off and a refresh is marked pending; pull-to-refresh is also disabled in
        // live-room mode.
        setLoadMoreEnable(false);
        setPendingRefresh(true);
        if (isLiveRoomRank()) {
            setRefreshEnable(false);
        }
        final IMiniViewPlayerService miniViewPlayerService = (IMiniViewPlayerService) UxRouter.getInstance()
                .findProviderByPath("/collect/mini_player");
        // The spacing decoration is added only when the mini player provider is found, and is
        // sized by its player type.
        if (miniViewPlayerService != null) {
            recyclerView.addItemDecoration(new SpacingItemDecoration(miniViewPlayerService.getPlayerType()));
        }
    }
}
