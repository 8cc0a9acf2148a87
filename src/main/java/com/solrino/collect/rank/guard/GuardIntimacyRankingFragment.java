/*
 * Shows a guard intimacy ranking, either as a full page (fromType 0) or inside a dark panel (other
 * fromType values). onPreCreateView copies the arguments written by newInstance into fields.
 * onPostCreateView restyles the refresh header and footer for panels, hands the bundle to the
 * presenter, binds adapter listeners and requests a load. The presenter calls back showRankList,
 * showBottomInfo and showTotalCount. The last bottom data is kept and pushed to the panel listener
 * whenever the page is visible. Row taps open a profile when fromType is 0, or notify the listener
 * and the callback to show a user card. Both are set from outside and dropped in onDestroy.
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

import app.common.TextProvider;
import app.log.AppLogger;

import account.ServiceHub;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.rank.data.DataBottomResp;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.live.network.entity.data.DataLogin;

import uxa.UxaPageProvider;

import java.util.List;

public class GuardIntimacyRankingFragment
        extends BaseListMVPFragment<GuardIntimacyPresenter, GuardIntimacyAdapter>
        implements GuardIntimacyView,
                OnItemClickListener,
                GuardIntimacyAdapter.GuardItemListener,
                TextProvider {

    public static final String TAG = "GuardIntimacyRankingFragment";

    public static final String ANDROID_TAG = "Android_GuardIntimacyRankingFragment";

    public static final String TAB_NAME_KEY = "guard_ranking_tab_name";
    public static final String ROOM_OR_UID_KEY = "roomId_or_uid"; // 直播间id或者uid
    private static final String IS_ANCHOR_KEY = "is_anchor";
    private static final String FROM_TYPE_KEY = "from_type";
    public static final String CURR_ROOM_UID_KEY = "curr_room_uid";
    /**
     * Page type passed with the bottom data to showBottomPanel.
     */
    public static final int PAGE_TYPE_ANCHOR = 1;

    private String tabName;
    private boolean isAnchor;
    private int fromType;
    private long currRoomUid;
    /**
     * Last bottom data from the presenter, kept so refreshBottom can resend it when visibility
     * changes; it is null until the first showBottomInfo.
     */
    private DataBottomResp bottomData;
    private GuardRankPanelListener listener;
    private GuardUserCardListener callback;

    /**
     * Recolors the load-more footer for panel use; rootView must already contain
     * swipe_load_more_footer.
     */
    private void setupLoadMoreFooter() {
        View footer = rootView.findViewById(R.id.swipe_load_more_footer);
        ImageView ivLoad =  footer.findViewById(R.id.ivArrow);
        ImageView ivLoading =  footer.findViewById(R.id.ivRefresh);
        TextView tvHint =  footer.findViewById(R.id.tvLoadMore);
        tvHint.setTextColor(getResources().getColor(R.color.color_E9E8E8));
        ivLoad.setBackgroundResource(R.drawable.rank_pic_me_loading01_light);
        ivLoading.setBackgroundResource(
                R.drawable.rank_mini_card_connect_mic_animator);
    }

    private void bindListeners() {
        GuardIntimacyAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.setOnItemClickListener2(this);
            adapter.setListener(this);
        }
    }

    private void initPresenterData(Bundle data) {
        getPresenter().parseArguments(data);
        // Schedules a refresh 200 ms later. Together with the onRefresh at the end of
        // onPostCreateView, this requests one load immediately and another after the delay.
        autoRefresh();
    }

    /**
     * Stores the same bundle as both data and arguments. The source page id is added only when the
     * context is a UxaPageProvider.
     */
    public static GuardIntimacyRankingFragment newInstance(
            Context context,
            String tabName,
            long roomIdOrUid,
            boolean isAnchor,
            int fromType,
            long currRoomUid) {
        Bundle args = new Bundle();
        args.putString(TAB_NAME_KEY, tabName);
        args.putLong(ROOM_OR_UID_KEY, roomIdOrUid);
        args.putBoolean(IS_ANCHOR_KEY, isAnchor);
        args.putInt(FROM_TYPE_KEY, fromType);
        args.putLong(CURR_ROOM_UID_KEY, currRoomUid);
        GuardIntimacyRankingFragment fragment = new GuardIntimacyRankingFragment();
        if (context instanceof UxaPageProvider) {
            args.putString("key_source_page",
                    ((UxaPageProvider) context).getSourcePageId());
        }
        fragment.setData(args);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance, but the callback is kept only in a field, not in the bundle.
     */
    public static GuardIntimacyRankingFragment newInstanceWithCallback(
            Context context,
            String tabName,
            long roomIdOrUid,
            boolean isAnchor,
            int fromType,
            long currRoomUid,
            GuardUserCardListener callback) {
        Bundle args = new Bundle();
        args.putString(TAB_NAME_KEY, tabName);
        args.putLong(ROOM_OR_UID_KEY, roomIdOrUid);
        args.putBoolean(IS_ANCHOR_KEY, isAnchor);
        args.putInt(FROM_TYPE_KEY, fromType);
        args.putLong(CURR_ROOM_UID_KEY, currRoomUid);
        GuardIntimacyRankingFragment fragment = new GuardIntimacyRankingFragment();
        if (context instanceof UxaPageProvider) {
            args.putString("key_source_page",
                    ((UxaPageProvider) context).getSourcePageId());
        }
        fragment.setData(args);
        fragment.setArguments(args);
        fragment.setCallback(callback);
        return fragment;
    }

    @Override
    protected boolean shouldAutoRefresh() {
        return false;
    }

    @Override
    public boolean isUiActive() {
        // Active only for fromType 1 or 2.
        return fromType == 1
                || fromType == 2;
    }

    @Override
    protected boolean isTopContainerVisible() {
        return false;
    }

    /**
     * The adapter gets the room uid only when fromType is 1, the logged-in uid equals currRoomUid,
     * and tabName is non-null and not the guard_ranking_tab_2 string; otherwise it gets -1. For
     * example, own room 100 on another tab gives 100, and on tab_2 gives -1. The fields come from
     * onPreCreateView; while they still hold defaults, fromType is 0 and the result is -1.
     */
    @Override
    protected GuardIntimacyAdapter createAdapter() {
        DataLogin login = ServiceHub.getInstance().getAccountService().getAccount();
        long currRoomUidTemp = -1L;
        if (login != null && fromType == 1) {
            if (login.getUid() == currRoomUid) { // 如果是自己的直播间
                if (tabName != null
                        && !tabName.equals(
                                getString(R.string.guard_ranking_tab_2))) {
                    currRoomUidTemp = currRoomUid;
                }
            }
        }
        return new GuardIntimacyAdapter(getContext(), fromType, currRoomUidTemp);
    }

    @Override
    protected GuardIntimacyPresenter createPresenter() {
        return new GuardIntimacyPresenter();
    }

    @Override
    public void showRankList(final List<DataGuardRanking> list, boolean isLastPage) {
        if (getAdapter() == null) {
            return;
        }
        // A null or empty page is ignored, so the previous rows stay; otherwise setItems replaces
        // them.
        if (list == null || list.size() == 0) {
            return;
        }
        // Changing adapter data while RecyclerView is computing a layout throws
        // IllegalStateException, so the update is posted to run after the current pass.
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            getAdapter().setItems(list);
                        }
                    });
        } else {
            getAdapter().setItems(list);
        }
    }

    public void setCallback(GuardUserCardListener value) {
        callback = value;
    }

    public void setListener(GuardRankPanelListener item) {
        listener = item;
    }

    @Override
    public void onLevelClick2(long uid) {
        getPresenter().jumpToHangUpMic(fromType, isAnchor, 20, uid);
    }

    @Override
    public void showTotalCount(int count) {
        // The count is forwarded through the callback's onUserClick.
        if (callback != null) {
            callback.onUserClick(count);
        }
    }

    public void autoRefresh() {
        // Nothing is scheduled when swipeToLoadLayout is null; otherwise, after 200 ms, the list
        // scrolls to the top and reloads.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.scrollToPosition(0);
                            getPresenter().onRefresh();
                        }
                    },
                    200L);
        }
    }

    @Override
    public void showBottomInfo(DataBottomResp data) {
        bottomData = data;
        refreshBottom();
    }

    @Override
    public String getCurrentPageId() {
        return "rank_fans_guard";
    }

    private void refreshBottom() {
        // Sent only while a listener is set and the page is visible. setUserVisibleHint calls this
        // again, so switching to this tab re-shows the stored data, which may still be null.
        if (listener != null && isVisibleToUser()) {
            listener.showBottomPanel(bottomData, PAGE_TYPE_ANCHOR, true);
        }
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        int layout = R.layout.rank_skeleton_layout_pk_rank;
        // fromType 1 uses the dark skeleton; all other values use the light one.
        if (fromType == 1) { // 黑色榜单
            layout = R.layout.rank_skeleton_layout_pk_rank_dark;
        }
        return new com.ethanhua.skeleton.SkeletonParams.a_2().j(centerContainer).i(layout).d();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            listener = null;
        }
        if (callback != null) {
            callback = null;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        DataGuardRanking data = getAdapter().getItem(position);
        if (data == null) {
            AppLogger.liveInfo(TAG, "onItemClick：data == null return");
            return;
        }
        // A stealth user's row only shows the invisible-entry toast, unless it is the logged-in
        // user's own row.
        if (data.isStealthState()
                && data.getUid() != LoginInfoManager.getInstance().getUid()) { // 处理隐身入场。自己可以查看自己
            ToastUtils.show4(getString(R.string.invisible_enter_tip));
        } else {
            if (fromType == 0) { // 跳转个人主页
                JumpServiceLocator.getInstance()
                        .getPersonJumpService()
                        .openAccountInfo(getContext(), data.getUid());
            } else { // 显示用户卡片
                // Both the panel listener and the callback are notified when they are set.
                if (listener != null) {
                    listener.onShowUserCardClick(data.getUid(), data.getNickname());
                }
                if (callback != null) {
                    callback.onShowUserCardClick(data.getUid(), data.getNickname());
                }
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {}

    @Override
    protected void onPostCreateView(ViewGroup baseView, Bundle savedInstanceState) {
        // For panels: transparent background, the guard refresh header and the restyled footer.
        // Pull-to-refresh is enabled only for fromType 0.
        if (fromType != 0) {
            rootView.setBackgroundColor(Color.TRANSPARENT);
            setRefreshHeader(
                    (GuardRankingRefreshHeaderView)
                            LayoutInflater.from(getContext())
                                    .inflate(R.layout.rank_layout_refresh_header_guard, null));
            setupLoadMoreFooter();
        }
        initPresenterData(getData());
        bindListeners();
        setRefreshEnable(fromType == 0);
        onRefresh();
    }

    @Override
    protected void onPreCreateView(ViewGroup baseView, Bundle savedInstanceState) {
        // The background resource is set before the view is built; fromType and the other fields
        // must be read here before createAdapter and onPostCreateView use them.
        backgroundResId = R.color.transparent;
        Bundle bundle = getData();
        tabName = bundle.getString(TAB_NAME_KEY);
        isAnchor = bundle.getBoolean(IS_ANCHOR_KEY);
        fromType = bundle.getInt(FROM_TYPE_KEY);
        currRoomUid = bundle.getLong(CURR_ROOM_UID_KEY);
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMore();
    }

    @Override
    public void onRefresh() {
        getPresenter().onRefresh();
    }

    @Override
    public String getName() {
        // Name reported through TextProvider.
        return "1";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-sends the stored bottom data each time the visibility hint changes.
        refreshBottom();
    }

    @Override
    protected int getEmptyTextResId() { // 修改EmptyText
        return R.string.rank_data_empty_text;
    }

    @Override
    protected int getEmptyIconResId() { // 修改EmptyIcon
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    public void onGuardGroupClick2(long uid) {
        if (listener != null) {
            listener.onAvatarClick(uid);
        }
    }

    @Override
    protected ListPageView createView() {
        return this;
    }

    @Override
    public void onClickKVip() {}
}
