/*
 * Shows a group's novels in a two-column grid and lets a group leader recommend, un-recommend or
 * remove each one. The base list fragment builds the adapter, presenter and view through the
 * factory overrides. This fragment is the adapter's data and click listener and the presenter's
 * view. The presenter fills the list through showNovelList and runs refresh. A leader's menu
 * choice is confirmed in a dialog and sent to the GroupContentPresenter set through setListener.
 * That listener's results come back through onRecommendResult and onRecommendError, which update
 * the adapter or refresh.
 */
package com.solrino.group.groupdetail.novel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.analytics.UxaPageIdUtil;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpPresenter;
import com.solrino.base.MvpView;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.base.config.AppConfig;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.base.mvp.BaseMvpAdapter;
import com.solrino.base.utils.JumpUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.dialog.ConfirmDialogUtil;
import com.solrino.group.GroupReporter;
import com.solrino.group.R;
import com.solrino.group.contract.GroupContentCallback;
import com.solrino.group.contract.GroupContentPresenter;
import com.solrino.group.contract.PageIdProvider;
import com.solrino.group.groupdetail.GroupDetailsActivity;
import com.solrino.common.view.CommonDialog;

import java.util.List;

/**
 * 小说列表.
 */
public class GroupNovelListFragment extends BaseListMVPFragment
        implements GroupContentCallback, NovelAdapter.NovelItemClickListener,
        NovelAdapter.NovelDataListener, NovelListView {
    /**
     * Receives the leader's confirmed menu actions; while it is null, confirming a dialog does
     * nothing, so setListener must be called before the menu is useful.
     */
    private GroupContentPresenter listener;

    @Override
    protected BaseMvpAdapter createAdapter() {
        return createNovelAdapter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createNovelPresenter();
    }

    @Override
    protected MvpView createView() {
        return createNovelView();
    }

    /**
     * The three keys written here are handed to the presenter in onCreateView, and "new_hot" also
     * feeds getPageName.
     */
    public static GroupNovelListFragment newInstance(int newHot, int tagId, boolean isLeader) {
        GroupNovelListFragment fragment = new GroupNovelListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("new_hot", newHot);
        bundle.putInt("tag_id", tagId);
        bundle.putBoolean("isLeader", isLeader);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The base class sets itself up first, then the newInstance arguments go to the presenter; the
     * cast assumes createPresenter returned a NovelListPresenter.
     */
    @Override
    protected void onCreateView(ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(container, savedInstanceState);
        ((NovelListPresenter) getPresenter()).initData(getArguments());
    }

    /**
     * Adds the "new_hot" value to the class name, so newHot 1 gives
     * "Android_GroupNovelListFragment_1"; without a bundle the base name is used.
     */
    @Override
    public String getPageName() {
        if (getBundle() != null) {
            return "Android_" + getClass().getSimpleName() + "_" + getBundle().getInt("new_hot");
        } else {
            return super.getPageName();
        }
    }

    /**
     * The fragment registers itself for both adapter callbacks, so item taps reach onItemClick and
     * the leader's tap reaches onNovelClick; subclasses can override this factory.
     */
    protected NovelAdapter createNovelAdapter() {
        NovelAdapter novelListAdapter = new NovelAdapter(getContext());
        novelListAdapter.setDataListener((NovelAdapter.NovelDataListener) this);
        novelListAdapter.setItemClickListener((NovelAdapter.NovelItemClickListener) this);
        return novelListAdapter;
    }

    protected NovelListPresenter createNovelPresenter() {
        return new NovelListPresenter();
    }

    /**
     * A null or empty result leaves the adapter's current items in place, but exposure tracking is
     * bound again either way.
     */
    @Override
    public void showNovelList(List<DataNovelDetailWithUserInfo> data) {
        if (data != null && data.size() > 0) {
            ((NovelAdapter) getAdapter()).setList(data);
        }
        bindExposureTarget(recyclerView, getAdapter());
    }

    @Override
    public void onLoadMore() {
        ((NovelListPresenter) getPresenter()).loadMore();
    }

    @Override
    public void onRefresh() {
        ((NovelListPresenter) getPresenter()).refresh();
    }

    /**
     * Builds a bottom-sheet menu for one item. Leaders get two options, and each option opens a
     * confirm dialog before calling the listener with the item's position, tag, content id and
     * group. Everyone gets a cancel button.
     */
    private void showItemMenu(Context context, DataNovelDetailWithUserInfo itemData, int pos) {
        CommonDialog dialog = new CommonDialog(context);
        // The tag, group and leader flag are read once here, and the anonymous listeners below
        // capture them.
        int tagId = ((NovelListPresenter) getPresenter()).getTagId();
        int groupId = ((NovelListPresenter) getPresenter()).getGroupId();
        // Only leaders get the two options; otherwise the dialog holds just the cancel button,
        // though onNovelClick only opens it for leaders anyway.
        if (((NovelListPresenter) getPresenter()).isLeader()) {
            // The first option's label depends on the item's current recommend state, so the same
            // slot reads either cancel-recommend or recommend.
            dialog.addOptions(
                    new String[] {
                        getString(
                                itemData.isRecommend()
                                        ? R.string.group_cancel_recommend
                                        : R.string.group_more_options_recommend),
                        getString(R.string.group_remove_content_from_group)
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The clicked option's view id is treated as its index in the string
                            // array: 0 is the recommend toggle and 1 is removal.
                            int id = view.getId();
                            switch (id) {
                                case 0:
                                    // The current recommend state picks which confirm dialog
                                    // appears, so the toggle asks to cancel an existing
                                    // recommendation or to add a new one.
                                    if (itemData.isRecommend()) {
                                        ConfirmDialogUtil.showConfirmDialog(
                                                getContext(),
                                                "",
                                                getString(R.string.group_message_cancel_recommend),
                                                getString(R.string.hand_slipped),
                                                getString(R.string.group_cancel_dynamic_top_confirm),
                                                8,
                                                null,
                                                new CommonUseDialog.OnConfirmClickListener() {
                                                    @Override
                                                    public void onConfirmClick(View view) {
                                                        // The listener is checked when the user confirms,
                                                        // not when the menu opens, so a listener set after
                                                        // the menu is shown is still used.
                                                        if (listener != null) {
                                                            // Cancelling a recommendation passes leading values
                                                            // 1 and 1, unlike 0 and 0 for recommending and -1
                                                            // and 2 for removal below.
                                                            listener.operateContent(
                                                                    GroupNovelListFragment.this,
                                                                    1,
                                                                    pos,
                                                                    1,
                                                                    tagId,
                                                                    3,
                                                                    itemData.getContentId(),
                                                                    groupId);
                                                        }
                                                    }
                                                });
                                    } else {
                                        ConfirmDialogUtil.showConfirmDialog(
                                                getContext(),
                                                "",
                                                getString(R.string.group_recommend_msg),
                                                getString(R.string.hand_slipped),
                                                getString(R.string.group_confirm_recommend),
                                                8,
                                                null,
                                                new CommonUseDialog.OnConfirmClickListener() {
                                                    @Override
                                                    public void onConfirmClick(View view) {
                                                        if (listener != null) {
                                                            listener.operateContent(
                                                                    GroupNovelListFragment.this,
                                                                    0,
                                                                    pos,
                                                                    0,
                                                                    tagId,
                                                                    3,
                                                                    itemData.getContentId(),
                                                                    groupId);
                                                        }
                                                    }
                                                });
                                    }
                                    break;
                                case 1:
                                    ConfirmDialogUtil.showConfirmDialog(
                                            getContext(),
                                            "",
                                            getString(
                                                    R.string
                                                            .group_confirm_remove_from_novel_list),
                                            getString(R.string.hand_slipped),
                                            getString(R.string.group_confirm_remove_from_list),
                                            8,
                                            null,
                                            new CommonUseDialog.OnConfirmClickListener() {
                                                @Override
                                                public void onConfirmClick(View view) {
                                                    if (listener != null) {
                                                        listener.operateContent(
                                                                GroupNovelListFragment.this,
                                                                -1,
                                                                pos,
                                                                2,
                                                                tagId,
                                                                3,
                                                                itemData.getContentId(),
                                                                groupId);
                                                    }
                                                }
                                            });
                                    break;
                                default:
                            }
                            // The menu closes right after a choice is made; the confirm dialog
                            // opened above stays up on its own.
                            dialog.dismiss();
                        }
                    });
        }

        // Added for leaders and non-leaders alike, so the dialog can always be closed.
        dialog.setCancelButton(
                getString(R.string.common_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
        // The exit animation style is set on the window before showDialog so it applies when the
        // dialog appears.
        Window window = dialog.getWindow();
        // 设置窗口弹出动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = context.getResources().getDisplayMetrics().heightPixels;
        dialog.showDialog(true);
    }

    /**
     * Result of a listener operation. Type 0 shows a success toast, flips the item's recommend
     * flag locally when operate is 0, then reloads. Type 1 toasts and reloads. Type 2 removes the
     * row without reloading. Other types are ignored.
     */
    @Override
    public void onRecommendResult(int type, int operate, int adapterPosition) {
        // The result can arrive after the fragment is gone; without this guard, getContext() or
        // getString would fail on a dead fragment.
        if (isDestoryed() || isDetached() || getContext() == null) {
            return;
        }
        if (type == 0) {
            ToastUtils.show(getContext().getString(R.string.group_toast_recommend_success));
            ((NovelAdapter) getAdapter()).updateRecommend(adapterPosition, operate == 0);
            onRefresh();
        } else if (type == 1) {
            ToastUtils.show(getContext().getString(R.string.group_toast_recommend_success_cancel));
            onRefresh();
        } else if (type == 2) {
            ((NovelAdapter) getAdapter()).removeItem(adapterPosition);
        }
    }

    /**
     * Only a failed recommend (operate 0) with error code 139 is reported, in a confirm-only
     * dialog that includes AppConfig.MAX_RECOMMEND_COUNT; every other failure is silent.
     */
    @Override
    public void onRecommendError(int operate, int code, int adapterPosition) {
        if (isDestoryed() || isDetached() || getContext() == null) {
            return;
        }
        if (operate == 0 && code == 139) {
            new CommonUseDialog(getContext())
                    .setMessage(
                            String.format(
                                    getString(R.string.group_content_recommend_fail),
                                    AppConfig.MAX_RECOMMEND_COUNT))
                    .hideTitle()
                    .hideCancel()
                    .setConfirmText(getString(R.string.common_confirm))
                    .show();
        }
    }

    /**
     * Every tap is reported first. A novel of type 2 with a non-empty activity URL then opens that
     * URL; all others open the novel detail through the presenter.
     */
    @Override
    public void onItemClick(DataNovelDetailWithUserInfo data) {
        trackNovelClick(data);

        // 有跳转链接时按url跳转，不需要跳转到详情
        if (data.getNovelType() == 2
                && !TextUtils.isEmpty(data.getActivityJumpUrl())) {
            JumpUtil.jumpByUrl(getContext(), data.getActivityJumpUrl());
        } else {
            ((NovelListPresenter) getPresenter()).openNovelDetail(data);
        }
    }

    /**
     * When the hosting context is a PageIdProvider, its getSourcePage supplies the source page.
     * Otherwise UxaPageIdUtil derives it. A null item reports nothing.
     */
    private void trackNovelClick(DataNovelDetailWithUserInfo data) {
        if (null != data) {
            if (getContext() instanceof PageIdProvider) {
                GroupReporter.reportNovelClick(
                        GroupReporter.getGroupId(getContext()),
                        data.getNovelId(),
                        UxaPageIdUtil.getCurrentPageId(getContext()),
                        ((PageIdProvider) getContext()).getSourcePage());
            } else {
                GroupReporter.reportNovelClick(
                        GroupReporter.getGroupId(getContext()),
                        data.getNovelId(),
                        UxaPageIdUtil.getCurrentPageId(getContext()),
                        UxaPageIdUtil.getSourcePageId(getContext()));
            }
        }
    }

    /**
     * Only leaders get the menu; for others a tap here does nothing. The adapter item at that
     * position is passed along with the position.
     */
    @Override
    public void onNovelClick(View view, int position) {
        if (((NovelListPresenter) getPresenter()).isLeader()) {
            showItemMenu(getContext(), ((NovelAdapter) getAdapter()).getItem(position), position);
        }
    }

    /**
     * Must be called by the host before the leader's actions can reach the presenter; see the
     * listener field.
     */
    public void setListener(GroupContentPresenter mListener) {
        listener = mListener;
    }

    /**
     * Does nothing if the presenter has not been created yet, for example before the view exists.
     */
    public void setSortType(int sortType) {
        if (getPresenter() != null) {
            ((NovelListPresenter) getPresenter()).setSortType(sortType);
        }
    }

    /**
     * Empties the adapter; it does nothing before the adapter exists.
     */
    public void clearData() {
        if (getAdapter() != null) {
            ((NovelAdapter) getAdapter()).clearData();
        }
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * Paging is turned off, so the list loads only through refresh.
     */
    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    protected NovelListView createNovelView() {
        return this;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    /**
     * When the user leaves the page, this fragment's refresh indicator and the hosting
     * GroupDetailsActivity's pull-to-refresh are both stopped, so no spinner keeps running.
     */
    @Override
    public void onPageLeave() {
        super.onPageLeave();
        setRefreshing(false);
        if (getActivity() instanceof GroupDetailsActivity) {
            GroupDetailsActivity activity = (GroupDetailsActivity) getActivity();
            if (activity != null) {
                activity.finishRefresh();
            }
        }
    }

    @Override
    public String getCurrentPageId() {
        return "group_page_novel_feed";
    }
}
