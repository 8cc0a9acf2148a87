/*
 * Shows one tab of the guard intimacy ranking as a pull-to-refresh list. newInstance packs the tab
 * name, room or user id, anchor flag, source type and current room uid into arguments, and
 * initData unpacks them. initViews restyles the list for non-default sources, hands the whole
 * argument bundle to the GuardRankingListPresenter and schedules a refresh. The
 * GuardIntimacyRankingPresenter serves as the list adapter and is registered to deliver rows
 * through onRankingDataLoaded. Refresh, load-more and check requests are all forwarded to the list
 * presenter.
 */
package com.solrino.kilaaudio.home.guard;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.analytics.Analytics;
import com.solrino.base.FragmentUI;
import com.solrino.base.MvpPresenter;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.basemodule.adapter.BaseListAdapter;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.base.mvp.ItemClickListener;
import com.solrino.kilaaudio.R;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.kilaaudio.view.GuardRankingRefreshHeaderView;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

public class GuardIntimacyRankingFragment extends BaseListMVPFragment
        implements ItemClickListener,
        GuardIntimacyRankingPresenter.RankingDataListener,
        GuardIntimacyRankingCallback
{
    public static final String TAG = "Android_" + GuardIntimacyRankingFragment.class.getSimpleName();

    public static final String TAB_NAME_KEY = "guard_ranking_tab_name";

    /**
     * ROOM_ID_OR_UID_KEY is never read by this fragment itself; it only travels inside the bundle
     * that load passes to parseArguments.
     */
    public static final String ROOM_ID_OR_UID_KEY = "roomId_or_uid";
    public static final String CURR_ROOM_UID_KEY = "curr_room_uid";

    private static final String IS_ANCHOR_KEY = "is_anchor";
    private static final String FROM_TYPE_KEY = "from_type";

    private String tabName;
    private boolean anchor;
    private int fromType;

    /**
     * Compared with the logged-in uid in createRankingPresenter to decide whether a row starts out
     * checked.
     */
    private long currRoomUid;

    /**
     * ---|普通的ranking列表
     */
    @Override
    protected BaseListAdapter onCreateAdapter() {
        // The adapter is the ranking presenter itself, which is why getListAdapter() is cast back
        // to GuardIntimacyRankingPresenter later. It reads fromType, tabName and currRoomUid,
        // which hold their defaults until initData has run.
        return createRankingPresenter();
    }

    @Override
    protected MvpPresenter onCreatePresenter() {
        return createListPresenter();
    }

    public static GuardIntimacyRankingFragment newInstance(String tabName,
                                                           long idFromTabId,
                                                           boolean isAnchor,
                                                           int fromType,
                                                           long currRoomUid)
    {

        Bundle args = new Bundle();
        args.putString(TAB_NAME_KEY, tabName);
        args.putLong(ROOM_ID_OR_UID_KEY, idFromTabId);
        args.putBoolean(IS_ANCHOR_KEY, isAnchor);
        args.putInt(FROM_TYPE_KEY, fromType);
        args.putLong(CURR_ROOM_UID_KEY, currRoomUid);

        GuardIntimacyRankingFragment fragment = new GuardIntimacyRankingFragment();
        fragment.setArgs(args);

        return fragment;
    }

    @Override
    protected void initData(ViewGroup rootView, Bundle bundle) {
        // Missing keys fall back to Bundle defaults: a null tab name, false, 0 (equal to
        // TYPE_DEFAULT) and a uid of 0.
        Bundle args = getArgs();

        tabName = args.getString(TAB_NAME_KEY);
        anchor = args.getBoolean(IS_ANCHOR_KEY);
        fromType = args.getInt(FROM_TYPE_KEY);
        currRoomUid = args.getLong(CURR_ROOM_UID_KEY);
    }

    @Override
    protected void initViews(ViewGroup rootView, Bundle bundle) {
        // Only non-default sources get the dark styling: a transparent content background, the
        // guard refresh header and a restyled footer.
        if (fromType != GuardRankingActivity.TYPE_DEFAULT) {
            contentView.setBackgroundColor(Color.TRANSPARENT);

            GuardRankingRefreshHeaderView refreshHeaderView = (GuardRankingRefreshHeaderView)LayoutInflater.from(getContext()).inflate(R.layout.layout_refresh_header_guard, null);
            setRefreshHeaderView(refreshHeaderView);

            setupFooter();
        }

        // Arguments reach the list presenter before any refresh is scheduled, and bindCallbacks
        // then registers this fragment on the adapter presenter.
        load(getArgs());
        bindCallbacks();
    }

    private void setupFooter() {
        View footerView = contentView.findViewById(R.id.swipe_load_more_footer);
        ImageView ivArrow = (ImageView)footerView.findViewById(R.id.ivArrow);
        ImageView ivRefresh = (ImageView)footerView.findViewById(R.id.ivRefresh);
        TextView tvLoadMore = (TextView)footerView.findViewById(R.id.tvLoadMore);

        tvLoadMore.setTextColor(getResources().getColor(R.color.color_E9E8E8));
        ivArrow.setBackgroundResource(R.drawable.pic_me_loading01_light);
        ivRefresh.setBackgroundResource(R.drawable.mini_card_connect_mic_animator);
    }

    private void bindCallbacks() {
        GuardIntimacyRankingPresenter rankingPresenter = (GuardIntimacyRankingPresenter)getListAdapter();
        // With no adapter, nothing is registered, so this fragment receives no clicks or ranking
        // data.
        if (rankingPresenter != null) {
            rankingPresenter.setItemClickListener((ItemClickListener)this);
            rankingPresenter.setRankingDataListener(this);
        }
    }

    private void load(Bundle argument) {
        ((GuardRankingListPresenter)getListPresenter()).parseArguments(argument);
        startRefreshing();
    }

    /**
     * GuardRankingActivity.setupViewPager also calls this method. It does nothing before the swipe
     * layout exists; otherwise it marks the layout as refreshing after a 200 ms delay.
     */
    public void startRefreshing() {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            }, 200);
        }
    }

    protected GuardIntimacyRankingPresenter createRankingPresenter() {
        // -1 means no uid is checked. The room uid is used only for TYPE_LIVE when a logged-in
        // user owns the room and the tab is not titled guard_ranking_tab_2. For example, uid 500
        // in room 500 gets 500 on another tab but -1 on the tab_2 tab.
        long rankingCheckedUid = -1;

        DataLogin loginedData = LoginInfoManager.getInstance().getDataLogin();
        if (loginedData != null && fromType == GuardRankingActivity.TYPE_LIVE && loginedData.getUid() == currRoomUid) {
            if (tabName != null) {
                if (!tabName.equals(getString(R.string.guard_ranking_tab_2))) {
                    rankingCheckedUid = currRoomUid;
                }
            }
        }

        return new GuardIntimacyRankingPresenter(getContext(), fromType, rankingCheckedUid);
    }

    protected GuardRankingListPresenter createListPresenter() {
        return new GuardRankingListPresenter();
    }

    @Override
    public String getCurrentPageId() {
        return "rank_fans_guard";
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        Analytics.getInstance().createEvent("default", "show_rank_fans_guard")
                .setCurrentPage(getCurrentPageId())
                .setType("7")
                .commit();
    }

    @Override
    protected FragmentUI getFragmentUI() {
        return this;
    }

    @Override
    public void onRefresh() {
        ((GuardRankingListPresenter)getListPresenter()).refreshData();
    }

    @Override
    public void onLoadMore() {
        ((GuardRankingListPresenter)getListPresenter()).loadMoreData();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onRankingDataLoaded(final List<DataGuardRanking> list) {
        // Nothing happens before the adapter exists, and a null or empty list leaves the current
        // rows as they are instead of clearing them.
        if (getListAdapter() == null) { return; }

        if (list == null || list.size() <= 0) { return; }

        // Avoid updating the adapter while the RecyclerView is computing its layout
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    ((GuardIntimacyRankingPresenter)getListAdapter()).setRankingData(list);
                }
            });
        } else {
            ((GuardIntimacyRankingPresenter)getListAdapter()).setRankingData(list);
        }
    }

    /**
     * Both check callbacks make the same list-presenter request and differ only in the code passed
     * (10 here, 20 below) and the uid.
     */
    @Override
    public void onSelfChecked() {
        ((GuardRankingListPresenter)getListPresenter()).requestCheck(fromType, anchor, 10, LoginInfoManager.getInstance().getUid());
    }

    @Override
    public void onUserChecked(long checkedUid) {
        ((GuardRankingListPresenter)getListPresenter()).requestCheck(fromType, anchor, 20, checkedUid);
    }
}
