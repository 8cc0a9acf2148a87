/*
 * Shows a list of tarot tasks for one tarot id, following the presenter-view pattern. The
 * presenter reads the id from the arguments, loads the details and calls back into updateData,
 * showOrHideEmptyView and showTaskResult. List rows raise three actions: collecting a reward,
 * opening the record dialog and opening the submit sheet. Each action first sends a user who is
 * not logged in to the launch page. refreshData reloads and clears the pending flag, while
 * markPendingRefresh and isRefreshPending let the host defer a reload. Listeners are dropped on
 * destroy.
 */
package com.solrino.gift.tarot;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.gift.bean.data.DataTarotListItem;
import com.solrino.gift.bean.data.DataTarotTask;
import com.solrino.gift.bean.data.DataTarotTaskResult;
import com.solrino.giftmodule.R;

import uxa.UxaPageProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TarotTabFragment extends BaseMVPFragment<TarotDetailPresenter> implements TarotTaskListView {


    private View rootView;
    private RecyclerView recyclerView = null;
    private TarotListAdapter taskAdapter = null;
    private View emptyView;
    /**
     * Set once the first load is triggered. Until then, markPendingRefresh has no effect.
     */
    private boolean dataInitialized = false;
    private boolean refreshPending;

    /**
     * Only a receivable reward is requested from the presenter and tracked under its id. Other
     * taps by a logged-in user do nothing.
     */
    private TarotRewardContainerView.OnRewardActionListener rewardListener = new TarotRewardContainerView.OnRewardActionListener() {
        @Override
        public void onAction(boolean canReceive, long id) {
            if (!isLoggedIn()) {
                navigateToLogin();
                return;
            }
            if (canReceive) {
                getPresenter().receiveReward(id);
                trackIllustratedCollect(id);
            }
        }
    };

    /**
     * 记录
     */
    private TarotTaskTitleView.RecordListener recordListener = new TarotTaskTitleView.RecordListener() {
        // Opens the record dialog for the given tarot id inside this fragment's child fragment
        // manager.
        @Override
        public void onRecordClick(long tarotId) {
            if (!isLoggedIn()) {
                navigateToLogin();
                return;
            }
            TarotMissionRecordDialog.newInstance(tarotId).showDialog(getChildFragmentManager());
        }
    };

    /**
     * 任务弹框
     */
    private TarotTaskContainerView.TaskActionListener taskListener = new TarotTaskContainerView.TaskActionListener() {
        // canSubmit is the task's completed state from the card, so only completed tasks open the
        // sheet. The sheet is built from the task and the presenter's tarot id.
        @Override
        public void onTaskAction(boolean canSubmit, DataTarotTask taskData) {
            if (!isLoggedIn()) {
                navigateToLogin();
                return;
            }
            if (canSubmit) {
                if (getPresenter() == null) {
                    return;
                }
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // Any existing sheet under the same tag is removed in the same transaction, so at
                // most one sheet is added at a time.
                Fragment prev = fm.findFragmentByTag("TarotSubmitMissionFragment");
                if (prev != null) {
                    ft.remove(prev);
                }
                TarotSubmitMissionFragment fragment = TarotSubmitMissionFragment.newTaskInstance(taskData, getPresenter().getTarotId());
                ft.add(fragment, "TarotSubmitMissionFragment");
                // Allows the commit even after the state has been saved, in which case the sheet
                // is not restored later.
                ft.commitAllowingStateLoss();
            }
        }
    };

    /**
     * Builds a click event for the current page with the reward id as its only extra.
     */
    private void trackIllustratedCollect(long rewardID) {
        Map<String, String> d = new HashMap<>(2);
        d.put("illustratedtabid", String.valueOf(rewardID));

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default", "cardillustrated_allcollect_click")
                .setCurrentPage(getPageName())
                .setSourcePage("cardillustrated_page")
                .setEventType("1")
                .setExtras(d)
                .build();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected TarotDetailPresenter createPresenter() {
        return new TarotDetailPresenter();
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(recyclerView)
                .i(R.layout.gift_skeleton_layout_tarot_tab)
                .d();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a context, no view is created.
        if (getContext() == null) {
            return null;
        }
        rootView = inflater.inflate(R.layout.fragment_tarot_tab, container, false);
        // The list must be found before it is configured. The presenter reads its arguments before
        // initData asks it to load, so the tarot id is known when loading starts.
        findRecyclerView();
        initRecyclerView();
        loadTarotData();
        initData();
        return rootView;
    }

    private void initData() {
        dataInitialized = true;
        refreshData();
    }

    private void initRecyclerView() {
        taskAdapter = new TarotListAdapter();
        taskAdapter.setRewardListener(rewardListener);
        taskAdapter.setTaskListener(taskListener);
        taskAdapter.setTitleListener(recordListener);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(taskAdapter);
    }

    /**
     * A ViewStub inflates only once, so the emptyView check keeps later calls from inflating it
     * again.
     */
    private void inflateEmptyView() {
        if (emptyView != null) {
            return;
        }
        ViewStub layoutStub = rootView.findViewById(R.id.vs_empty_view);
        emptyView = layoutStub.inflate();
        TextView textView = emptyView.findViewById(R.id.empty_tv);
        textView.setText(ResourceUtils.getString(R.string.base_common_no_content));
    }

    private void loadTarotData() {
        // Hands the fragment arguments, including the tarot id and source page, to the presenter.
        getPresenter().readArguments(getArguments());
    }

    private void findRecyclerView() {
        recyclerView = rootView.findViewById(R.id.rv_content);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Breaks the links between the adapter's rows and this fragment once it is destroyed.
        releaseListeners();

    }

    private boolean isLoggedIn() {
        // Counts as logged out when the presenter is gone.
        return getPresenter() != null && getPresenter().isLogin2();
    }

    private void navigateToLogin() {
        JumpServiceLocator.getInstance().getAppJumpService().openLaunchPage(getActivity(), true);
    }

    /**
     * The source page is stored only when the context implements UxaPageProvider. Otherwise the
     * arguments carry just the tarot id.
     */
    public static TarotTabFragment newInstance(Context context, long tarotId) {
        TarotTabFragment fragment = new TarotTabFragment();
        Bundle args = new Bundle();
        args.putLong("key_tarotId", tarotId);
        if (context instanceof UxaPageProvider) {
            String pageId = ((UxaPageProvider) context).getSourcePageId();
            args.putString("key_source_page", pageId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    private void releaseListeners() {
        rewardListener = null;
        recordListener = null;
        taskListener = null;
        if (taskAdapter != null) {
            taskAdapter.clearListeners();
        }
    }

    /**
     * The empty view is created the first time it is shown. Hiding before then does nothing.
     */
    @Override
    public void showOrHideEmptyView(boolean show) {
        if (show) {
            inflateEmptyView();
            emptyView.setVisibility(View.VISIBLE);
        } else if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTaskResult(DataTarotTaskResult taskResult, long taskId) {
        TarotSubmitMissionFragment.newResultInstance(taskResult, taskId).showDialog(getChildFragmentManager());
    }

    public boolean isRefreshPending() {
        return refreshPending;
    }

    /**
     * Data arriving before the adapter exists is dropped.
     */
    @Override
    public void updateData(List<DataTarotListItem> tarotList) {
        if (taskAdapter == null) {
            return;
        }
        taskAdapter.setItems(tarotList);
    }

    /**
     * Skipped when the fragment is destroyed or has no presenter. The pending flag is cleared
     * before the reload starts.
     */
    public void refreshData() {
        if (isDestoryed() || getPresenter() == null) {
            return;
        }
        refreshPending = false;
        getPresenter().loadDetail();
    }

    /**
     * Only records a pending reload after the first load, because before that the initial load
     * will run anyway.
     */
    public void markPendingRefresh() {
        if (dataInitialized) {
            refreshPending = true;
        }
    }
}
