/*
 * Shows a guard ranking list backed by a GuardIntimacyController as list presenter and a
 * GuardRankingPresenter as list adapter. newInstance packs tab name, room or user id, anchor flag,
 * from-type and current room uid into the arguments; initData reads most of them back, and
 * initView passes the whole bundle to the controller before a delayed scroll-and-refresh. Loaded
 * rows, bottom info and totals come back through onRankingLoaded, onBottomRespLoaded and
 * onTotalCountLoaded, which fill the adapter and notify the two optional listeners. A from-type of
 * 0 switches to a plainer style with load-more enabled, and in that mode clicks open the account
 * page instead of notifying listeners.
 */
package com.solrino.room.guardranking;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.analytics.AnalyticsTracker;
import uxa.UxaPageProvider;
import com.solrino.base.FragmentUi;
import account.ServiceHub;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.collect.rank.data.DataBottomResp;
import com.solrino.base.log.Logger;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import chat.JumpServiceLocator;
import com.solrino.base.session.UserSession;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.guard.GuardLoadListener;
import com.solrino.room.panel.audience.guard.AudienceGuardListener;

import java.util.List;

public class GuardIntimacyRankingFragment extends BaseListMVPFragment implements OnItemClickListener,
        GuardLoadListener, GuardRankingPresenter.Callback, GuardIntimacyView {

    /**
     * Tag used for the log line written when a clicked position has no item.
     */
    public static final String LOG_TAG = "GuardIntimacyRankingFragment";
    public static final String ANALYTICS_TAG = "Android_GuardIntimacyRankingFragment";
    private boolean isAnchor;
    private int fromType;
    /**
     * Compared with the logged-in uid in createRankingPresenter to decide whether the adapter gets
     * an anchor id.
     */
    private long currRoomUid;

    public static final String KEY_TAB_NAME = "guard_ranking_tab_name";
    public static final String KEY_ROOM_OR_UID = "roomId_or_uid";
    public static final String KEY_CURR_ROOM_UID = "curr_room_uid";
    private static final String KEY_IS_ANCHOR = "is_anchor";
    private static final String KEY_FROM_TYPE = "from_type";
    /**
     * The only from-type for which createRankingPresenter can pass a real anchor id instead of -1.
     */
    public static final int FROM_TYPE_DEFAULT = 1;

    private String tabName;
    private GuardRankingView rankingListener;
    private AudienceGuardListener guardListener;

    /**
     * Kept so updateBottomResp can resend it whenever the fragment becomes visible; it stays null
     * until the first onBottomRespLoaded.
     */
    private DataBottomResp bottomResp;

    @Override
    protected BaseRecyclerAdapter createListAdapter() {
        // The list adapter is a GuardRankingPresenter; other methods cast getListAdapter back to
        // that type.
        return createRankingPresenter();
    }

    @Override
    protected com.solrino.base.BasePresenter createListPresenter() {
        return createRankingController();
    }

    public void setGuardListener(AudienceGuardListener guardListener) {
        this.guardListener = guardListener;
    }

    /**
     * The bundle is stored both through setArgumentsBundle and setArguments. initData reads it
     * back via getArgumentsBundle. key_source_page is added only when the context is a
     * UxaPageProvider.
     */
    public static GuardIntimacyRankingFragment newInstance(Context context, String tabName, long roomOrUid, boolean isAnchor, int fromType, long currRoomUid) {
        Bundle args = new Bundle();
        args.putString(KEY_TAB_NAME, tabName);
        args.putLong(KEY_ROOM_OR_UID, roomOrUid);
        args.putBoolean(KEY_IS_ANCHOR, isAnchor);
        args.putInt(KEY_FROM_TYPE, fromType);
        args.putLong(KEY_CURR_ROOM_UID, currRoomUid);
        GuardIntimacyRankingFragment fragment = new GuardIntimacyRankingFragment();
        if (context instanceof UxaPageProvider) {
            args.putString("key_source_page", ((UxaPageProvider) context).getSourcePageId());
        }
        fragment.setArgumentsBundle(args);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same bundle as the other factory, plus the guard listener; the listener is held only on this
     * instance, not in the bundle.
     */
    public static GuardIntimacyRankingFragment newInstance(Context context, String tabName, long roomOrUid, boolean isAnchor,
                                                           int fromType, long currRoomUid, AudienceGuardListener rankingListener) {
        Bundle args = new Bundle();
        args.putString(KEY_TAB_NAME, tabName);
        args.putLong(KEY_ROOM_OR_UID, roomOrUid);
        args.putBoolean(KEY_IS_ANCHOR, isAnchor);
        args.putInt(KEY_FROM_TYPE, fromType);
        args.putLong(KEY_CURR_ROOM_UID, currRoomUid);
        GuardIntimacyRankingFragment fragment = new GuardIntimacyRankingFragment();
        if (context instanceof UxaPageProvider) {
            args.putString("key_source_page", ((UxaPageProvider) context).getSourcePageId());
        }
        fragment.setArgumentsBundle(args);
        fragment.setArguments(args);
        fragment.setGuardListener(rankingListener);
        return fragment;
    }

    @Override
    protected void initData(ViewGroup contentView, Bundle savedInstanceState) {
        backgroundColorRes = R.color.transparent;
        // Bundle getters give false, 0 or 0L for missing keys, so a bundle without KEY_FROM_TYPE
        // is treated as from-type 0. KEY_ROOM_OR_UID is not read here; the controller reads it
        // from the same bundle.
        Bundle bundle = getArgumentsBundle();
        tabName = bundle.getString(KEY_TAB_NAME);
        isAnchor = bundle.getBoolean(KEY_IS_ANCHOR);
        fromType = bundle.getInt(KEY_FROM_TYPE);
        currRoomUid = bundle.getLong(KEY_CURR_ROOM_UID);
    }

    @Override
    protected void initView(ViewGroup contentView, Bundle savedInstanceState) {
        // A non-zero from-type gets a transparent background, the guard refresh header and a
        // restyled load-more footer; from-type 0 keeps the base defaults.
        if (fromType != 0) {
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            GuardRankingRefreshHeaderView refreshHeaderView = (GuardRankingRefreshHeaderView) LayoutInflater.from(getContext()).inflate(R.layout.layout_refresh_header_guard,
                    null);
            setRefreshHeaderView(refreshHeaderView);
            initLoadMoreFooter();
        }

        // The full arguments bundle, including KEY_ROOM_OR_UID, goes to the controller before the
        // first refresh is scheduled.
        loadRankingData(getArgumentsBundle());
        initAdapterListener();

        // Load-more is turned on only for from-type 0.
        boolean isManager = fromType == 0;
        setLoadMoreEnabled(isManager);
    }

    private void initLoadMoreFooter() {
        // Finds the footer inside rootLayout by id and recolours its text and icons for the
        // light-on-dark style.
        View rootView = rootLayout.findViewById(R.id.swipe_load_more_footer);
        ImageView ivArrow = rootView.findViewById(R.id.ivArrow);
        ImageView ivRefresh = rootView.findViewById(R.id.ivRefresh);
        TextView tvLoadMore = rootView.findViewById(R.id.tvLoadMore);
        tvLoadMore.setTextColor(getResources().getColor(R.color.color_E9E8E8));
        ivArrow.setBackgroundResource(R.drawable.pic_me_loading01_light);
        ivRefresh.setBackgroundResource(R.drawable.mini_card_connect_mic_animator);

    }

    private void initAdapterListener() {
        // Wires clicks and user-ranking callbacks into this fragment; skipped when the base has no
        // adapter yet.
        GuardRankingPresenter presenter = (GuardRankingPresenter) getListAdapter();
        if (presenter != null) {
            presenter.setOnItemClickListener(this);
            presenter.setCallback(this);
        }
    }

    private void loadRankingData(Bundle data) {
        ((GuardIntimacyController) getListPresenter()).parseArguments(data);
        scrollToTop();
    }

    /**
     * Waits 200 ms, scrolls to the first row and asks the controller to refresh; nothing is
     * scheduled if swipeLayout is null.
     */
    public void scrollToTop() {
        if (swipeLayout != null) {
            swipeLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(0);
                    ((GuardIntimacyController) getListPresenter()).refresh();
                }
            }, 200);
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

    /**
     * Example: logged-in uid 1001, currRoomUid 1001, from-type 1 and a tab name other than the
     * guard_ranking_tab_2 string give 1001. A null login, a different uid, another from-type, a
     * null tab name or that tab's title each leave -1. The method reads fields set in initData, so
     * it relies on the adapter being created after initData.
     */
    protected GuardRankingPresenter createRankingPresenter() {
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        long currentDisplayAnchorId = -1;
        if (dataLogin != null && fromType == FROM_TYPE_DEFAULT && dataLogin.getUid() == currRoomUid && tabName != null) {
            if (!tabName.equals(getString(R.string.guard_ranking_tab_2))) {
                currentDisplayAnchorId = currRoomUid;
            }
        }
        return new GuardRankingPresenter(getContext(), fromType, currentDisplayAnchorId);
    }

    protected GuardIntimacyController createRankingController() {
        return new GuardIntimacyController();
    }

    /**
     * Load-more and pull-to-refresh both go straight to the controller.
     */
    @Override
    public void onLoadMore() {
        ((GuardIntimacyController) getListPresenter()).loadMore();
    }

    @Override
    public void onRefresh() {
        ((GuardIntimacyController) getListPresenter()).refresh();
    }

    @Override
    public void onLoadComplete() {

    }

    /**
     * Null or empty results return early, so the rows already shown stay in place.
     */
    @Override
    public void onRankingLoaded(final List<DataGuardRanking> rankings, boolean isReload) {
        if (getListAdapter() == null) {
            return;
        }
        if (rankings == null || rankings.size() == 0) {
            return;
        }

        // RecyclerView does not allow adapter changes while it computes layout, so in that case
        // the update is posted to run afterwards.
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    ((GuardRankingPresenter) getListAdapter()).setRankingList(rankings);
                }
            });
            return;
        }
        ((GuardRankingPresenter) getListAdapter()).setRankingList(rankings);
    }

    /**
     * Caches the bottom info, then shows it right away if the fragment is visible.
     */
    @Override
    public void onBottomRespLoaded(DataBottomResp dataBottomResp) {
        bottomResp = dataBottomResp;
        updateBottomResp();
    }

    @Override
    public void onTotalCountLoaded(int total) {
        if (guardListener != null) {
            guardListener.onTotalCount(total);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateBottomResp();
    }

    private void updateBottomResp() {
        // Sent only while visible with a listener set; bottomResp can still be null here if
        // nothing has loaded yet.
        if (rankingListener != null && isVisibleToUser()) {
            rankingListener.showBottomInfo(bottomResp, 1, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a page-show event with type "7" on every resume, tagged with this fragment's
        // page id.
        AnalyticsTracker.getInstance().createEvent(getContext(), "default", "show_rank_fans_guard").setCurrentPage(getCurrentPageId())
                .setType("7")
                .report();
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onItemClick(View view, int position) {
        DataGuardRanking data = ((GuardRankingPresenter) getListAdapter()).getItem(position);
        if (data == null) {
            Logger.log(LOG_TAG, "onItemClick：data == null return");
            return;
        }
        // 隐身用户只允许本人查看
        if (data.isStealthState() && data.getUid() != UserSession.getInstance().getUid()) {
            ToastUtils.show(getString(R.string.invisible_enter_tip));
        } else {
            if (fromType == 0) {
                JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(getContext(), data.getUid());
                return;
            }
            if (rankingListener != null) {
                rankingListener.onUserClick(data.getUid(), data.getNickname());
            }
            if (guardListener != null) {
                guardListener.onUserClick(data.getUid(), data.getNickname());
            }
        }
    }

    @Override
    public void onLoadUserRanking(long uid) {
        ((GuardIntimacyController) getListPresenter()).queryUserRanking(fromType, isAnchor, 20, uid);
    }

    @Override
    public void onUserCardClick(long uid) {
        if (rankingListener != null) {
            rankingListener.showUserCard(uid);
        }
    }

    @Override
    public String getCurrentPageId() {
        return "rank_fans_guard";
    }

    public void setRankingListener(GuardRankingView listener) {
        this.rankingListener = listener;
    }

    /**
     * Returning false leaves the first load to the delayed refresh scheduled in scrollToTop.
     */
    @Override
    protected boolean isAutoRefresh() {
        return false;
    }

    @Override
    protected FragmentUi getListUI() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rankingListener != null) {
            rankingListener = null;
        }
        if (guardListener != null) {
            guardListener = null;
        }
    }

    @Override
    public String getRankingType() {
        return "1";
    }
}
