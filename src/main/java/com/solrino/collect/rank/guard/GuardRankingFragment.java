/*
 * Shows one tab of a guard ranking inside a host panel, styled by a "from type" passed in through
 * newInstance. newInstance stores the arguments, onPreCreateView reads them into fields, and
 * onPostCreateView styles the list, hands the bundle to the presenter and starts loading. The
 * presenter delivers rows, totals and bottom-bar data back through the view methods. Clicks on
 * avatars, user cards and the bottom bar are forwarded to an optional panel listener. When the
 * logged-in user owns the room in the dark style, the first row is treated as that owner and is
 * not clickable on every tab except the one titled guard_ranking_tab_2.
 */
package com.solrino.collect.rank.guard;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.collect.rank.data.DataBottomResp;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

import account.ServiceHub;
import uxa.UxaPageProvider;

public class GuardRankingFragment extends BaseListMVPFragment<GuardRankPresenter, GuardRankingAdapter> implements
        GuardRankView,
        OnItemClickListener,
        GuardRankingAdapter.GuardRankingListener {
    /**
     * Public tag string; this class itself never reads it.
     */
    public static final String TAG = "Android_GuardRankingFragment";
    public static final String KEY_TAB_NAME = "guard_ranking_tab_name";
    public static final String KEY_ROOM_ID_OR_UID = "roomId_or_uid";

    /**
     * Bundle keys for arguments read back in onPreCreateView; key_source_page is written by
     * newInstance but never read in this class.
     */
    private static final String KEY_IS_ANCHOR = "is_anchor";
    private static final String KEY_FROM_TYPE = "from_type";
    public static final String KEY_CURR_ROOM_UID = "curr_room_uid";

    public static final int FROM_TYPE_DEFAULT = 0;
    public static final int FROM_TYPE_DARK = 1;
    public static final int FROM_TYPE_SECOND = 2;

    /**
     * One of the FROM_TYPE_* values; it picks the skeleton layout, the refresh header, the footer
     * colours and whether pull-to-refresh is on.
     */
    private int fromType;
    private boolean isAnchor;
    private String tabName;
    private long currRoomUid;

    /**
     * Last bottom-bar values from the presenter, kept so the bar can be shown again when the tab
     * becomes visible.
     */
    private DataBottomResp bottomData;
    private int bottomRank;

    private GuardRankPanelListener rankCallback;

    public static GuardRankingFragment newInstance(Context context, String tabName, long roomId,
                                                   boolean isAnchor, int fromType, long currRoomUid) {
        // The bundle goes into both setData and setArguments; onPreCreateView and onPostCreateView
        // read it back through getData.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TAB_NAME, tabName);
        bundle.putLong(KEY_ROOM_ID_OR_UID, roomId);
        bundle.putBoolean(KEY_IS_ANCHOR, isAnchor);
        bundle.putInt(KEY_FROM_TYPE, fromType);
        bundle.putLong(KEY_CURR_ROOM_UID, currRoomUid);
        GuardRankingFragment fragment = new GuardRankingFragment();
        // The source page id is added only when the given context can supply one.
        if (context instanceof UxaPageProvider) {
            bundle.putString("key_source_page", ((UxaPageProvider) context).getSourcePageId());
        }
        fragment.setData(bundle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean shouldAutoRefresh() {
        return false;
    }

    @Override
    public boolean isUiActive() {
        // True only for the dark and second styles; the default style returns false.
        return fromType == FROM_TYPE_DARK || fromType == FROM_TYPE_SECOND;
    }

    @Override
    protected boolean isTopContainerVisible() {
        return false;
    }

    @Override
    protected GuardRankingAdapter createAdapter() {
        // -1 means no owner row. The room uid is passed only when the logged-in user is this
        // room's owner, the style is dark and the tab title differs from guard_ranking_tab_2.
        long roomAnchorUid = -1;
        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        if (account != null
                && fromType == FROM_TYPE_DARK
                && account.getUid() == currRoomUid) {
            if (tabName != null && !tabName.equals(getString(R.string.guard_ranking_tab_2))) {
                roomAnchorUid = currRoomUid;
            }
        }
        return new GuardRankingAdapter(getContext(), fromType, roomAnchorUid);
    }

    @Override
    protected GuardRankPresenter createPresenter() {
        return new GuardRankPresenter();
    }

    public void setRankCallback(GuardRankPanelListener rankCallback) {
        this.rankCallback = rankCallback;
    }

    @Override
    public void onGuardGroupClick3(long uid) {
        if (rankCallback != null) {
            rankCallback.onAvatarClick(uid);
        }
    }

    @Override
    public void showUserCard(long uid, String tabName) {
        if (rankCallback != null) {
            rankCallback.onShowUserCardClick(uid, tabName);
        }
    }

    /**
     * The constant 20 is passed to the presenter as given.
     */
    @Override
    public void onLevelClick3(long dukeVipLevel) {
        getPresenter().jumpToHangUpMic(fromType, isAnchor, 20, dukeVipLevel);
    }

    @Override
    public void onClickKVip() {
    }

    /**
     * The values are cached before refreshBottomBar runs, because that method does nothing while
     * this tab is hidden or has no listener.
     */
    @Override
    public void showBottomResp(DataBottomResp dataBottomResp, int rank) {
        this.bottomData = dataBottomResp;
        this.bottomRank = rank;
        refreshBottomBar();
    }

    public void autoRefresh() {
        // The delayed task scrolls to the top and then refreshes. Without the swipe layout nothing
        // is scheduled.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(0);
                    getPresenter().onRefresh();
                }
            }, 200);
        }
    }

    @Override
    public void showGuardList(List<DataGuardRanking> dataList, boolean isFirstPage) {
        // Rows arriving before the adapter exists are dropped. The isFirstPage flag is not used,
        // and each call replaces the adapter's items.
        if (getAdapter() == null) {
            return;
        }
        getAdapter().setItems(dataList);
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        // The dark style gets its own skeleton layout; every other style uses the default one.
        int id = com.solrino.collect.R.layout.rank_skeleton_layout_pk_rank;
        if (fromType == FROM_TYPE_DARK) {
            id = com.solrino.collect.R.layout.rank_skeleton_layout_pk_rank_dark;
        }
        return new com.ethanhua.skeleton.SkeletonParams.a_2().j(centerContainer).i(id).d();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener and the adapter callbacks stops clicks and presenter results from
        // reaching the host after destroy.
        if (rankCallback != null) {
            rankCallback = null;
        }
        if (getAdapter() != null) {
            getAdapter().setListener(null);
            getAdapter().setOnItemClickListener2(null);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Uses the same owner rule as createAdapter. The owner's own top row is made unclickable
        // instead of opening anything.
        if (!tabName.equals(getString(R.string.guard_ranking_tab_2)) && fromType == FROM_TYPE_DARK) {
            long loginUid = ServiceHub.getInstance().getAccountService().getAccountId();
            if (loginUid == currRoomUid && position == 0) {
                view.setClickable(false);
                return;
            }
        }

        if (getAdapter() == null) {
            return;
        }
        DataGuardRanking data = getAdapter().getItem(position);
        // A missing or stealth entry only shows the "invisible" tip, so the presenter never gets a
        // hidden user's uid.
        if (data == null || data.isStealthState()) {
            ToastUtils.show4(getString(R.string.invisible_enter_tip));
            return;
        }

        getPresenter().onRankItemClick(data.getUid(), data.getNickname(), isAnchor, fromType, tabName);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void onRefresh() {
        getPresenter().onRefresh();
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMore();
    }

    @Override
    protected void onPostCreateView(ViewGroup container, Bundle args) {
        // Non-default styles sit over a host background, so the root is made transparent and a
        // custom header and light footer are set.
        if (fromType != FROM_TYPE_DEFAULT) {
            rootView.setBackgroundColor(Color.TRANSPARENT);
            GuardRankingRefreshHeaderView refreshHeader = (GuardRankingRefreshHeaderView) LayoutInflater.from(getContext())
                    .inflate(R.layout.rank_layout_refresh_header_guard, null);
            setRefreshHeader(refreshHeader);
            applyFooterStyle();
        }
        // loadData gives the arguments to the presenter before any request. The direct onRefresh
        // call below asks for data now, and autoRefresh asks again about 200 ms later if the swipe
        // layout exists.
        loadData(getData());
        bindAdapterCallbacks();
        // Pull-to-refresh is offered only in the default style.
        setRefreshEnable(fromType == FROM_TYPE_DEFAULT);
        onRefresh();
    }

    @Override
    protected void onPreCreateView(ViewGroup container, Bundle args) {
        // fromType and tabName are set here, before onPostCreateView, which branches on them; with
        // a null bundle they keep their defaults.
        backgroundResId = R.color.transparent;
        Bundle bundle = getData();
        if (bundle != null) {
            tabName = bundle.getString(KEY_TAB_NAME);
            isAnchor = bundle.getBoolean(KEY_IS_ANCHOR);
            fromType = bundle.getInt(KEY_FROM_TYPE);
            currRoomUid = bundle.getLong(KEY_CURR_ROOM_UID);
        }
    }

    private void loadData(Bundle bundle) {
        getPresenter().parseArguments(bundle);
        autoRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called on every visibility change; refreshBottomBar ignores the calls made while the tab
        // is hidden.
        refreshBottomBar();
    }

    private void refreshBottomBar() {
        if (rankCallback == null || !isVisibleToUser()) {
            return;
        }
        rankCallback.showBottomPanel(bottomData, bottomRank, false);
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.live_empty_rank_text;
    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    protected ListPageView createView() {
        return this;
    }

    @Override
    public void showTotalDiamond(long totalDiamond, int revenue) {
        if (getAdapter() != null) {
            getAdapter().setAmountAndRankType(totalDiamond, revenue);
        }
    }

    private void bindAdapterCallbacks() {
        GuardRankingAdapter guardRankingAdapter = getAdapter();
        if (guardRankingAdapter != null) {
            guardRankingAdapter.setOnItemClickListener2(this);
            guardRankingAdapter.setListener(this);
        }
    }

    private void applyFooterStyle() {
        // Assumes the layout has the load-more footer with these three children. A missing view
        // would throw a NullPointerException here.
        View footer = rootView.findViewById(R.id.swipe_load_more_footer);
        ImageView ivArrow = footer.findViewById(R.id.ivArrow);
        ImageView ivRefresh = footer.findViewById(R.id.ivRefresh);
        TextView tvLoadMore = footer.findViewById(R.id.tvLoadMore);
        tvLoadMore.setTextColor(getResources().getColor(R.color.color_E9E8E8));
        ivArrow.setBackgroundResource(R.drawable.rank_pic_me_loading01_light);
        ivRefresh.setBackgroundResource(R.drawable.rank_mini_card_connect_mic_animator);
    }


}
