package com.solrino.group.groupdetail.live;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.solrino.analytics.AnalyticsUtil;
import com.solrino.base.ActivityInfoPresenter;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.base.constant.ErrorCodes;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.dialog.ConfirmDialogUtil;
import com.solrino.group.GroupReporter;
import com.solrino.group.R;
import com.solrino.group.content.GroupContentCallback;
import com.solrino.group.content.GroupContentPresenter;
import com.solrino.library.view.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 陪伴团结束直播列表
 *
 */
public class GroupRoomListFragment extends RoomListFragment implements GroupContentCallback {


    /**
     * Stays null until setOperatePresenter is called. Until then, confirming any menu action does
     * nothing, because every confirm callback checks it for null.
     */
    private GroupContentPresenter operatePresenter;

    private int groupId;
    private boolean leader;//是否队长


    /**
     * fromPageId is taken as int but stored with putLong, because readArguments reads it with
     * getLong. A Bundle returns the default 0 for a key stored under another type.
     */
    public static GroupRoomListFragment newInstance(int categoryType, int fromPageId, boolean haveTitleBar, boolean refreshEnable, int groundColorId,int groupId,boolean isLeader) {
        GroupRoomListFragment roomListFragment = new GroupRoomListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("groundColorId", groundColorId);
        bundle.putLong("fromPageId", fromPageId);
        bundle.putInt("categoryType", categoryType);
        bundle.putBoolean("haveTitleBar", haveTitleBar);
        bundle.putBoolean("refreshEnable", refreshEnable);
        bundle.putInt("groupId",groupId);
        bundle.putBoolean("isLeader",isLeader);
        roomListFragment.setArguments(bundle);
        return roomListFragment;
    }

    @Override
    protected void readArguments(ViewGroup rootView, Bundle savedInstanceState) {
        // This override reads every key itself and does not call super.
        fromPageId = getArguments().getLong("fromPageId", 0);
        categoryType = getArguments().getInt("categoryType", 0);
        haveTitleBar = getArguments().getBoolean("haveTitleBar", true);
        refreshEnable = getArguments().getBoolean("refreshEnable", true);
        backgroundColorId = getArguments().getInt("groundColorId", 0);
        // A missing groupId reads as 0, and a missing isLeader reads as false. With false, the
        // item menu never opens.
        groupId=getArguments().getInt("groupId");
        leader=getArguments().getBoolean("isLeader");
    }

    @Override
    protected void setupViews(ViewGroup rootView, Bundle savedInstanceState) {
        super.setupViews(rootView, savedInstanceState);
        ((RoomListAdapter) getAdapter()).setOnItemClickListener(new RoomListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only leaders get the operate menu. For everyone else a tap on an item does
                // nothing here.
                if (leader){
                    showOperateMenu(getContext(), ((RoomListAdapter) getAdapter()).getItem(position), position);
                }
            }
        });
    }

    private void showOperateMenu(Context context, final TimelineItemResp item, final int position) {
        final ActionSheetDialog menuDialog = new ActionSheetDialog(context);
        List<String> menus = new ArrayList<>();
        if (leader) {
            if (item.isRecommend()) {//已推荐
                menus.add(getString(R.string.group_cancel_recommend));
            } else {
                menus.add(getString(R.string.group_more_options_recommend));
            }
            menus.add(getString(R.string.group_remove_content_from_group));
            menuDialog.setMenuItems(menus.toArray(new String[]{}), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cases assume each menu view's id is its index in menus. 0 is the
                    // recommend toggle and 1 is remove, so reordering menus means changing these
                    // cases too.
                    switch (v.getId()) {
                        case 0:
                            // isRecommend is checked again at click time, so the confirm dialog
                            // matches the label that was shown.
                            if (item.isRecommend()) {//取消推荐
                                ConfirmDialogUtil.showConfirmDialog(getContext(), "", getString(R.string.group_message_cancel_recommend), getString(R.string.hand_slipped),
                                        getString(R.string.group_cancel_dynamic_top_confirm), 8, null, new CommonUseDialog.OnConfirmClickListener() {
                                            @Override
                                            public void onConfirmClick(View v) {
                                                if (operatePresenter != null) {
                                                    // onOperateResult branches on ids 0, 1 and 2. These
                                                    // are the same values passed as the fourth argument
                                                    // in the three calls here (1 cancel, 0 recommend, 2
                                                    // remove), so keep them in step.
                                                    operatePresenter.operateContent(GroupRoomListFragment.this,1,position,1,groupId,4,item.getContentId(),null);
                                                }
                                            }
                                        });
                            } else {
                                ConfirmDialogUtil.showConfirmDialog(getContext(), "", getString(R.string.group_recommend_msg), getString(R.string.hand_slipped),
                                        getString(R.string.group_confirm_recommend), 8, null, new CommonUseDialog.OnConfirmClickListener() {
                                            @Override
                                            public void onConfirmClick(View v) {
                                                if (operatePresenter != null) {
                                                    operatePresenter.operateContent(GroupRoomListFragment.this,0,position,0,groupId,4,item.getContentId(),null);
                                                }
                                            }
                                        });
                            }
                            break;
                        case 1:
                            ConfirmDialogUtil.showConfirmDialog(getContext(), "", getString(R.string.group_confirm_remove_from_room_list), getString(R.string.hand_slipped),
                                    getString(R.string.group_confirm_remove_from_list), 8, null, new CommonUseDialog.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick(View v) {
                                            if (operatePresenter != null) {
                                                operatePresenter.operateContent(GroupRoomListFragment.this,-1,position,2, groupId,4,item.getContentId(),null);
                                            }
                                        }
                                    });
                            break;
                    }
                    // The sheet closes right after any item is tapped. The confirm dialog it
                    // opened stays on screen by itself.
                    menuDialog.dismiss();
                }
            });
        }
        // The cancel item is added even when no menu items were set.
        menuDialog.setCancelItem(getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuDialog != null) {
                    menuDialog.dismiss();
                }
            }
        });
        Window dialogWindow = menuDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // y is the full display height in pixels, for example 1920 on a 1080x1920 screen.
        lp.y = context.getResources().getDisplayMetrics().heightPixels;
        menuDialog.showDialog(true);
    }

    @Override
    public void onOperateResult(int id, int result, int pos) {
        // Recommend and cancel reload the whole list so each item's recommend flag is refreshed.
        // Removal only drops the row at pos.
        if (id==0){//推荐
            ToastUtils.show(ActivityInfoPresenter.getInstance().getContext().getString(R.string.group_toast_recommend_success));
            loadRooms();
        }else if (id==1){//取消推荐
            ToastUtils.show(ActivityInfoPresenter.getInstance().getContext().getString(R.string.group_toast_recommend_success_cancel));
            loadRooms();
        }else if (id==2){//移出列表
            ((RoomListAdapter) getAdapter()).removeItem(pos);
        }
    }

    @Override
    public void onOperateFail(int id, int code, int pos) {
        // Only a failed recommend with code 139 gets a dialog, and it fills in
        // ErrorCodes.MAX_RECOMMEND_COUNT. Every other failure is silent here.
        if (id == 0&&code==139) {
            ConfirmDialogUtil.showSingleButtonDialog(getContext(), String.format(getString(R.string.group_content_recommend_fail),ErrorCodes.MAX_RECOMMEND_COUNT), getString(R.string.common_confirm), (CommonUseDialog.OnConfirmClickListener)null);
        }
    }

    public void setOperatePresenter(GroupContentPresenter operatePresenter) {
        this.operatePresenter = operatePresenter;
    }


    @Override
    public void loadMore() {
        super.loadMore();
        // The report runs after the base class has asked the presenter for the next page.
        GroupReporter.reportLoadMore(GroupReporter.buildParams(getContext()), getCurrentPageId(), AnalyticsUtil.getSourcePage(getContext()));
    }

    @Override
    public String getCurrentPageId() {
        // The adapter and the load-more report use this id. getPageId is a separate value.
        return "group_page_live_end_feed";
    }
}
