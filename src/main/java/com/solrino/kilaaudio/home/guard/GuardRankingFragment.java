/*
 * Shows a guard ranking list in a pull-to-refresh, load-more list and routes the user's actions to
 * GuardRankingPresenter2. newInstance packs the tab name, room id or uid, anchor flag, source type
 * and current room uid into a bundle. initArguments copies most of these into fields, and
 * initViews hands the whole bundle to the presenter and then shows the refresh spinner. The
 * presenter answers through the MvpListView and GuardActionListener methods here: setRankingList
 * fills the adapter, onManageStateChanged updates one row, and showManageMenu and
 * showBlacklistConfirm open dialogs whose buttons call back into the presenter. Paging goes
 * through loadFirstPage and loadNextPage.
 */
package com.solrino.kilaaudio.home.guard;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.ListListener;
import com.solrino.base.MvpPresenter;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.basemodule.adapter.BaseListAdapter;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.base.mvp.MvpListView;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.kilaaudio.view.GuardRankingRefreshHeaderView;
import com.solrino.common.view.CommonDialog;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * Every presenter and adapter call casts getPresenter() and getAdapter() to the concrete types
 * built in createPresenter and createAdapter. The class also acts as the adapter's item click
 * listener and as the presenter's action listener.
 */
public class GuardRankingFragment extends BaseListMVPFragment implements MvpListView, GuardRankingAdapter.ItemClickListener, GuardActionListener {

    public static final String LOG_TAG = "Android_GuardRankingFragment";

    /**
     * Keys written by newInstance. initArguments reads all of them except KEY_ROOM_ID_OR_UID,
     * which reaches the presenter only inside the bundle passed to requestData.
     */
    public static final String KEY_TAB_NAME = "guard_ranking_tab_name";
    public static final String KEY_ROOM_ID_OR_UID = "roomId_or_uid";
    public static final String KEY_CURR_ROOM_UID = "curr_room_uid";
    private static final String KEY_IS_ANCHOR = "is_anchor";
    private static final String KEY_FROM_TYPE = "from_type";

    private boolean isAnchor;
    /**
     * Source type: 0 keeps the base look, any non-zero value switches initViews to the styled
     * header and footer, and only 1 lets createAdapter mark the room owner's row.
     */
    private int fromType;
    private String tabName;
    /**
     * Uid of the room being shown; it is compared with the logged-in uid to tell whether the
     * viewer owns the room.
     */
    private long currRoomUid;

    @Override
    protected BaseListAdapter onCreateAdapter() {
        return createAdapter();
    }

    @Override
    protected MvpPresenter onCreatePresenter() {
        return createPresenter();
    }

    /**
     * Arguments go through setData rather than setArguments, so they must be read back with
     * getData. The boolean type parameter is stored as the anchor flag.
     */
    public static GuardRankingFragment newInstance(String tab, long roomIdOrUid, boolean type, int fromType, long currRoomUid) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TAB_NAME, tab);
        bundle.putLong(KEY_ROOM_ID_OR_UID, roomIdOrUid);
        bundle.putBoolean(KEY_IS_ANCHOR, type);
        bundle.putInt(KEY_FROM_TYPE, fromType);
        bundle.putLong(KEY_CURR_ROOM_UID, currRoomUid);

        GuardRankingFragment f = new GuardRankingFragment();
        f.setData(bundle);

        return f;
    }

    @Override
    protected void initArguments(ViewGroup container, Bundle bundle) {
        // Reads getData(), not the bundle parameter, because that is where newInstance stored the
        // values.
        Bundle bd = getData();
        tabName = bd.getString(KEY_TAB_NAME);
        isAnchor = bd.getBoolean(KEY_IS_ANCHOR);
        fromType = bd.getInt(KEY_FROM_TYPE);
        currRoomUid = bd.getLong(KEY_CURR_ROOM_UID);
    }

    @Override
    protected void initViews(ViewGroup container, Bundle savedInstanceState) {
        // For any non-zero source type the background becomes transparent (color 0), and the
        // refresh header and load-more footer are replaced with lighter styled ones.
        if (fromType != 0) {
            this.rootView.setBackgroundColor(0);
            GuardRankingRefreshHeaderView headerView = (GuardRankingRefreshHeaderView) LayoutInflater.from(getContext()).inflate(R.layout.layout_refresh_header_guard, null);
            this.setRefreshHeaderView((swipetoloadlayout.SwipeRefreshTrigger) headerView);

            initLoadMoreFooter();
        }

        // The presenter gets the same bundle first, then the adapter callbacks are wired;
        // bindAdapterCallbacks does nothing when no adapter exists.
        Bundle bundle = getData();
        loadData(bundle);

        bindAdapterCallbacks();
    }

    private void initLoadMoreFooter() {
        View loadMoreView = this.rootView.findViewById(R.id.swipe_load_more_footer);
        ImageView ivArrow = (ImageView) loadMoreView.findViewById(R.id.ivArrow);
        ImageView ivRefresh = (ImageView) loadMoreView.findViewById(R.id.ivRefresh);
        TextView tvLoadMore = (TextView) loadMoreView.findViewById(R.id.tvLoadMore);

        tvLoadMore.setTextColor(getResources().getColor(R.color.color_E9E8E8));
        ivArrow.setBackgroundResource(R.drawable.pic_me_loading01_light);
        ivRefresh.setBackgroundResource(R.drawable.mini_card_connect_mic_animator);
    }

    private void bindAdapterCallbacks() {
        // The adapter reports row clicks back to this fragment and uses it as its list view.
        GuardRankingAdapter adapter = (GuardRankingAdapter) getAdapter();
        if (adapter != null) {
            adapter.setMvpListView(this);
            adapter.setItemClickListener(this);
        }
    }

    private void loadData(Bundle bundle) {
        GuardRankingPresenter2 presenter = (GuardRankingPresenter2) getPresenter();
        // isAutoRefreshEnabled returns false, so this explicit startRefreshing is what shows the
        // spinner when the page opens.
        presenter.requestData(bundle);

        startRefreshing();
    }

    public void startRefreshing() {
        // Skipped when the layout is absent; otherwise the spinner is switched on 200 ms later
        // through the layout's message queue.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            }, 200);
        }
    }

    @Override
    protected boolean isAutoRefreshEnabled() {
        return false;
    }

    /**
     * Reads tabName, fromType and currRoomUid, so initArguments must fill them before
     * onCreateAdapter runs. currUid stays -1 unless the viewer is logged in, fromType is 1, the
     * viewer's uid equals currRoomUid and the tab is not tab 2. Example: viewer 500 in room 500
     * with type 1 on another tab gets 500; the same viewer on tab 2 gets -1.
     */
    protected GuardRankingAdapter createAdapter() {
        DataLogin userInfo = LoginInfoManager.getInstance().getDataLogin();

        long currUid = -1;
        if (userInfo != null && fromType == 1 && userInfo.getUid() == currRoomUid) {
            if (tabName != null && !tabName.equals(getString(R.string.guard_ranking_tab_2))) {
                currUid = currRoomUid;
            }
        }

        return new GuardRankingAdapter(getContext(), fromType, currUid);
    }

    protected GuardRankingPresenter2 createPresenter() {
        return new GuardRankingPresenter2();
    }

    @Override
    public ListListener getListListener() {
        return this;
    }

    @Override
    public void onRefresh() {
        GuardRankingPresenter2 presenter = (GuardRankingPresenter2) getPresenter();
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        GuardRankingPresenter2 presenter = (GuardRankingPresenter2) getPresenter();
        presenter.loadMore();
    }

    @Override
    public void setRankingList(List<DataGuardRanking> data) {
        // Replaces the adapter's rows with the presenter's list; ignored before an adapter exists.
        if (getAdapter() != null) {
            GuardRankingAdapter adapter = (GuardRankingAdapter) getAdapter();
            adapter.setData(data);
        }
    }

    @Override
    public void showBlacklistConfirm(final String nickname, final long uid, final CommonDialog dialog, boolean isGagged) {
        // The nickname fills the formatted message. Confirm asks the presenter to blacklist uid,
        // closes the caller's dialog when one was passed, and records the click event; cancel only
        // closes this dialog.
        new CommonUseDialog(getContext()).hideTitle().setContent(String.format(getString(R.string.add_to_backlist_msg), nickname)).setConfirmText(R.string.common_confirm).setCancelText(R.string.common_cancel).setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                GuardRankingPresenter2 presenter = (GuardRankingPresenter2) getPresenter();
                presenter.addToBlacklist(uid);
                if (null != dialog) {
                    dialog.dismiss();
                }
                AnalyticsUtils.onEvent(getContext(), "add_blacklist_windowshow_click");
            }
        }).show();
    }

    @Override
    public void showManageMenu(final String nickname, final long uid, boolean isGagged, final boolean isManager) {
        // Builds a bottom menu with manage, manager list, blacklist and cancel entries; each entry
        // closes the menu after it acts.
        final CommonDialog manageMenuDialog = new CommonDialog(getActivity());

        setDialogBottomStyle(manageMenuDialog);

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_host_manage_menu, null);

        TextView tvManage = (TextView) contentView.findViewById(R.id.tv_remove_user_from_managerlist);
        // Label and action follow isManager: a manager is removed with removeManager(uid, true),
        // and anyone else is added with addManager(uid, nickname).
        tvManage.setText(isManager ? R.string.host_manage_menu_remove_user : R.string.host_manage_menu_add_manager);
        tvManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isManager) {
                    ((GuardRankingPresenter2) getPresenter()).removeManager(uid, true);

                } else {
                    ((GuardRankingPresenter2) getPresenter()).addManager(uid, nickname);
                }

                manageMenuDialog.dismiss();
            }
        });


        contentView.findViewById(R.id.tv_managers_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GuardRankingPresenter2) getPresenter()).openManagerList();
                manageMenuDialog.dismiss();
            }
        });

        contentView.findViewById(R.id.tv_add_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is handed to the confirm dialog and also dismissed here, so it is
                // already gone while the user answers the confirm.
                showBlacklistConfirm(nickname, uid, manageMenuDialog, isManager);
                manageMenuDialog.dismiss();
                AnalyticsUtils.onEvent(AppInitializer.getInstance().getContext(), "click_usercard_adminmenu_defriend");
            }
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manageMenuDialog.dismiss();
            }
        });
        manageMenuDialog.setCustomContent(contentView);
        manageMenuDialog.setCanceledOnTouchOutside(true);
        manageMenuDialog.show();
    }

    /**
     * Anchors the dialog window at the bottom with the menu animation style, with y set to the
     * display height in pixels. Skipped when the dialog has no window.
     */
    private void setDialogBottomStyle(Dialog manageMenuDialog) {
        Window window = manageMenuDialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.y = manageMenuDialog.getContext().getResources().getDisplayMetrics().heightPixels;
            wl.gravity = Gravity.BOTTOM;
            window.setAttributes(wl);
        }
    }

    @Override
    public void onManageStateChanged(long uid, int operate) {
        if (getAdapter() != null) {
            GuardRankingAdapter adapter = (GuardRankingAdapter) getAdapter();
            // The adapter finds the row for uid and applies the operate code the presenter
            // reported.
            adapter.updateManageState(uid, operate);
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The room owner's own top entry is not clickable outside the second tab
        DataLogin userInfo = LoginInfoManager.getInstance().getDataLogin();
        // Same owner-and-tab rule as createAdapter, but without the fromType check: position 0 is
        // blocked whenever the logged-in viewer is the room owner and the tab is not tab 2.
        if (tabName != null && !tabName.equals(getString(R.string.guard_ranking_tab_2))
                && userInfo != null && userInfo.getUid() == currRoomUid
                && position == 0) {
            itemView.setClickable(false);
            return;
        }

        GuardRankingPresenter2 presenter = (GuardRankingPresenter2) getPresenter();
        if (getAdapter() != null) {
            GuardRankingAdapter adapter = (GuardRankingAdapter) getAdapter();
            DataGuardRanking data = adapter.getItem(position);
            // A stealth entry that belongs to someone else shows a toast instead of opening; the
            // viewer's own stealth entry opens normally.
            if (!data.isCurrentUser() && data.isStealthState()) {
                ToastUtils.show(getString(R.string.invisible_enter_tip));
                return;
            }
            // The presenter decides what to open from the row together with the anchor flag,
            // source type and tab name.
            presenter.onItemSelected(data, isAnchor, fromType, tabName);
        }
    }

    @Override
    public void onItemChildClick(View view, int itemPosition) {

    }

    @Override
    public void loadFirstPage() {
        GuardRankingPresenter2 presenter = (GuardRankingPresenter2) getPresenter();
        // The first page asks for 10 entries and passes the logged-in uid as the last argument;
        // later pages ask for 20 and pass the lastId cursor instead.
        presenter.requestRanking(fromType, isAnchor, 10, LoginInfoManager.getInstance().getUid());
    }

    @Override
    public void loadNextPage(long lastId) {
        GuardRankingPresenter2 presenter = (GuardRankingPresenter2) getPresenter();
        presenter.requestRanking(fromType, isAnchor, 20, lastId);
    }
}
