package com.solrino.group.groupdetail.video;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solrino.analytics.AnalyticsHelper;
import com.solrino.base.ActivityInfoPresenter;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.base.mvp.ItemClickListener;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.dialog.ConfirmDialogUtil;
import com.solrino.group.GroupReporter;
import com.solrino.group.R;
import com.solrino.group.contract.GroupContentCallback;
import com.solrino.group.contract.GroupContentPresenter;
import com.solrino.library.view.ActionSheetDialog;

import java.util.List;

/**
 * Group video list that adds leader-only moderation on long click and reports content clicks and
 * load-more events.
 */
public class GroupVideoListFragment extends StaggeredVideoListFragment implements GroupContentCallback {

    public static String pageName = "Android_GroupVideoListFragment";
    private int groupId;
    private boolean leader;
    private GroupContentPresenter actionListener;

    /**
     * The keys must match the ones read in readArguments; "tag_id" and "new_hot" are also read by
     * the base class.
     */
    public static GroupVideoListFragment newInstance(int newHot, int tagId, int groupId, boolean leader) {
        GroupVideoListFragment fragment = new GroupVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag_id", tagId);
        bundle.putInt("new_hot", newHot);
        bundle.putInt("groupId", groupId);
        bundle.putBoolean("isLeader", leader);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        this.tagId = getArguments().getInt("tag_id");
        this.newHot = getArguments().getInt("new_hot");
        this.groupId = getArguments().getInt("groupId");
        this.leader = getArguments().getBoolean("isLeader");
        // Runs after initRecyclerView has built the adapter, so this listener replaces the one the
        // base class installed.
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (adapter != null) {
                    List<TimelineItemResp> list = adapter.getData();
                    if (list != null && list.size() > 0) {
                        // Click positions are one ahead of the data index: position 3 reads list
                        // item 2. Out-of-range or null items skip reporting only; openVideo is
                        // still called.
                        int index = position - 1;
                        if (index >= 0 && index < list.size()) {
                            TimelineItemResp t = list.get(index);
                            if (t != null) {
                                GroupReporter.reportContentClick(GroupReporter.getEventSource(getContext()), t.getContentId(),
                                                AnalyticsHelper.getPageId(getContext()),
                                                AnalyticsHelper.getSourcePageId(getContext()));
                            }
                        }
                    }
                }
                ((VideoListPresenter)getPresenter()).openVideo(position - 1, tagId, newHot);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Only leaders get the options sheet, and it receives the data index rather than
                // the raw position.
                if (leader) {
                    showOptionsDialog(getContext(), adapter.getItem(position - 1), position - 1);
                }
            }
        });
    }

    /**
     * Builds a bottom action sheet offering recommend or cancel-recommend, and removal from the
     * group. It expects a non-null item whose recommend state picks the first label.
     */
    private void showOptionsDialog(Context context, TimelineItemResp item, int position) {
        final ActionSheetDialog dialog = new ActionSheetDialog(context);

        // Without leader rights, the sheet holds only the cancel button.
        if (leader) {
            dialog.setItems(
                    new String[]{
                            getString(item.isRecommend() ? R.string.group_cancel_recommend : R.string.group_more_options_recommend),
                            getString(R.string.group_remove_content_from_group)
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int id = v.getId();
                            // The cases follow the order of the item array above: 0 is the
                            // recommend toggle, 1 is removal.
                            switch (id) {
                                case 0:
                                    if (item.isRecommend()) {
                                        ConfirmDialogUtil.showConfirmDialog(getContext(), "",
                                                getString(R.string.group_message_cancel_recommend),
                                                getString(R.string.hand_slipped),
                                                getString(R.string.group_cancel_dynamic_top_confirm),
                                                8, null, new CommonUseDialog.OnConfirmClickListener() {
                                                    @Override
                                                    public void onConfirmClick(View v) {
                                                        if (actionListener != null) {
                                                            // The first argument matches the actionType cases of
                                                            // onRecommendChanged: 1 shows the cancel toast and
                                                            // reloads.
                                                            actionListener.submitRecommend(GroupVideoListFragment.this,
                                                                    1,
                                                                    position,
                                                                    1,
                                                                    groupId,
                                                                    2,
                                                                    item.getContentId(),
                                                                    newHot);
                                                        }
                                                    }
                                                });
                                    } else {
                                        ConfirmDialogUtil.showConfirmDialog(getContext(), "",
                                                getString(R.string.group_recommend_msg),
                                                getString(R.string.hand_slipped),
                                                getString(R.string.group_confirm_recommend),
                                                8, null, new CommonUseDialog.OnConfirmClickListener() {
                                                    @Override
                                                    public void onConfirmClick(View v) {
                                                        if (actionListener != null) {
                                                            // Action 0 shows the recommend toast and reloads; a
                                                            // failure with this action may show the limit alert.
                                                            actionListener.submitRecommend(GroupVideoListFragment.this,
                                                                    0,
                                                                    position,
                                                                    0,
                                                                    groupId,
                                                                    2,
                                                                    item.getContentId(),
                                                                    newHot);
                                                        }
                                                    }
                                                });
                                    }
                                    break;
                                case 1:
                                    ConfirmDialogUtil.showConfirmDialog(getContext(), "",
                                            getString(R.string.group_confirm_remove_from_video_list),
                                            getString(R.string.hand_slipped),
                                            getString(R.string.group_confirm_remove_from_list),
                                            8, null, new CommonUseDialog.OnConfirmClickListener() {
                                                @Override
                                                public void onConfirmClick(View v) {
                                                    if (actionListener != null) {
                                                        // Action -1 is not a case in onRecommendChanged;
                                                        // keep it in step with whatever code the callback
                                                        // receives for removal.
                                                        actionListener.submitRecommend(GroupVideoListFragment.this,
                                                                -1,
                                                                position,
                                                                2,
                                                                groupId,
                                                                2,
                                                                item.getContentId(),
                                                                newHot);
                                                    }
                                                }
                                            });
                                    break;
                            }
                            // Closes the sheet for either choice; the confirm dialog opened above
                            // stays on screen by itself.
                            dialog.dismiss();
                        }
                    });
        }

        dialog.setCancelButton(getString(R.string.common_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                    }
                });
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // 设置显示位置
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // 设置显示的垂直位置
        wl.y = context.getResources().getDisplayMetrics().heightPixels;
        dialog.showDialog(true);
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getCurrentPageId() {
        return "group_page_video_feed";
    }

    public void setActionListener(GroupContentPresenter actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Recommend changes reload the whole list so the new state shows. Removal only drops the row
     * at the given position without a reload.
     */
    @Override
    public void onRecommendChanged(int actionType, int busType, int position) {
        switch (actionType) {
            case 0:
                ToastUtils.show(ActivityInfoPresenter.getInstance().getContext().getString(R.string.group_toast_recommend_success));
                w_();
                break;
            case 1:
                ToastUtils.show(ActivityInfoPresenter.getInstance().getContext().getString(R.string.group_toast_recommend_success_cancel));
                w_();
                break;
            case 2:
                adapter.removeItem(position);
                break;
        }
    }

    @Override
    public void onRecommendFailed(int actionType, int busType, int position) {
        // Only the recommend-limit failure is shown to the user; every other failure is silent.
        if (actionType == 0 && busType == 139) {
            ConfirmDialogUtil.showAlertDialog(getContext(), String.format(getString(R.string.group_content_recommend_fail),
                    com.solrino.base.config.BaseConstants.GROUP_RECOMMEND_LIMIT),
                    getString(R.string.common_confirm), (CommonUseDialog.OnConfirmClickListener) null);
        }
    }

    @Override
    public void y_() {
        // Load more runs first, then the event is reported with this page's id.
        super.y_();
        GroupReporter.reportLoadMore(GroupReporter.getEventSource(getContext()), getCurrentPageId(),
                AnalyticsHelper.getSourcePageId(getContext()));
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

}
