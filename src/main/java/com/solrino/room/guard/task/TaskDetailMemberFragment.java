/*
 * Shows one page of member rankings for a task's progress list and handles taps on them.
 * newInstance packs the panel, completion and task types into a Bundle, and onPostCreateView hands
 * that Bundle to TaskDetailMemberPresenter. The presenter pages data from the server and pushes
 * the accumulated list back through showMembers. Refresh and load-more gestures go to the
 * presenter. Item taps open a member's profile, level taps go to the presenter, and guard-group
 * taps go to an optional GuardRankPanelListener.
 */
package com.solrino.room.guard.task;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.rank.guard.GuardRankPanelListener;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.guard.adapter.GuardRankingAdapter;

import java.util.List;

import account.ServiceHub;
import uxa.UxaPageProvider;

public class TaskDetailMemberFragment extends BaseListMVPFragment<TaskDetailMemberPresenter, GuardRankingAdapter>
        implements TaskDetailMemberView, OnItemClickListener, GuardRankingAdapter.OnMemberClickListener {

    public static final String TAG = "Android_TaskDetailMemberFragment";
    public static final String KEY_COMPLETED_TYPE = "completed_type";
    public static final String KEY_PANEL_TYPE = "panel_type";
    public static final String KEY_TASK_TYPE = "task_type";

    public static final int PANEL_TYPE_MEMBER = 0;
    public static final int PANEL_TYPE_GUARD = 1;

    /**
     * Captured in createAdapter and used by onItemClick to tell the viewer's own entry from
     * others.
     */
    private DataLogin loginUser;

    private void bindAdapterListeners() {
        GuardRankingAdapter adapter = getAdapter();
        if (null == adapter) {
            return;
        }
        // The fragment receives both plain item clicks and the adapter's member-specific
        // callbacks. A null adapter leaves taps unhandled.
        adapter.setOnItemClickListener2(this);
        adapter.setListener(this);
    }
    private GuardRankPanelListener rankListener;

    private void loadData(Bundle bundle) {
        getPresenter().readArguments(bundle);
    }

    @Override
    protected void onPostCreateView(ViewGroup container, Bundle savedInstanceState) {
        // Arguments must reach the presenter before any refresh, because its paging request reads
        // the types stored here.
        loadData(getData());
        bindAdapterListeners();
        setRefreshEnable(true);
    }

    @Override
    protected ListPageView createView() {
        return this;
    }

    @Override
    protected boolean isTopContainerVisible() {
        return false;
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.empty_view_text;
    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.base_icon_empty_dynamic;
    }

    /**
     * The same Bundle is set as the fragment arguments and through setData, which onPostCreateView
     * reads back with getData. The caller's source page id is added when the Context provides one.
     */
    public static TaskDetailMemberFragment newInstance(Context context, int panelType, int completedType, int taskType) {
        Bundle data = new Bundle();
        data.putInt(KEY_COMPLETED_TYPE, completedType);
        data.putInt(KEY_PANEL_TYPE, panelType);
        data.putInt(KEY_TASK_TYPE, taskType);
        TaskDetailMemberFragment fragment = new TaskDetailMemberFragment();
        if (context instanceof UxaPageProvider) {
            data.putString("key_source_page", ((UxaPageProvider) context).getSourcePageId());
        }
        fragment.setData(data);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected GuardRankingAdapter createAdapter() {
        // The account is read once here rather than on each tap.
        loginUser = ServiceHub.getInstance().getAccountService().getAccount();
       return new GuardRankingAdapter(getContext());
    }

    @Override
    protected TaskDetailMemberPresenter createPresenter() {
        return new TaskDetailMemberPresenter();
    }

    @Override
    public void showMembers(List<DataGuardRanking> memberList, boolean isRefresh) {
        if (null == getAdapter()) {
            return;
        }
        // A null or empty list leaves the adapter's current items in place.
        if (memberList == null || memberList.size() == 0) {
            return;
        }
        // RecyclerView throws if its adapter data changes while it is computing a layout, so the
        // update is posted to run after the current pass.
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    getAdapter().setItems(memberList);
                }
            });
        } else {
            getAdapter().setItems(memberList);
        }

    }

    @Override
    public void onLevelClick4(long uid) {
        // The uid is passed through as the room id.
        getPresenter().openRoom(20, uid);
    }

    @Override
    public String getCurrentPageId() {
        return "task_schedule";
    }

    @Override
    public void onItemClick(View view, int position) {
        DataGuardRanking rank = getAdapter().getItem(position);
        if (rank != null && loginUser != null) {
            // Tapping a member in stealth state who is not the viewer shows the invisible-entry
            // tip instead of opening the profile. The click event is reported in both cases.
            if (rank.isStealthState() && loginUser != null && rank.getUid() != loginUser.getUid()) {
                ToastUtils.showSafeToast(getString(R.string.invisible_enter_tip));
            } else {
                JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(getContext(), rank.getUid());
            }
            AnalyticsManager.getInstance().buildEvent(getContext(),
                    "default", "entry_click").setEventType("1").report();
        } else {
            // With no item at that position or no logged-in account, only the tip is shown and
            // nothing is reported.
            ToastUtils.showSafeToast(getString(R.string.invisible_enter_tip));
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onLoadMore() {
        getPresenter().loadNextPage();
    }

    @Override
    public void onRefresh() {
        getPresenter().onRefresh();
    }

    public void setRankListener(GuardRankPanelListener listener) {
        this.rankListener = listener;
    }

    @Override
    public void onGuardGroupClick4(long uid) {
        // Guard-group taps are only forwarded after setRankListener has been called.
        if (rankListener != null) {
            rankListener.onAvatarClick(uid);
        }
    }

    @Override
    public void onClickKVip() {

    }

}
