package com.solrino.room.core;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.collect.dynamic.util.ScreenShotManager;
import com.solrino.collect.forbid.ShutUpRangeListSelectDialog;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.rank.gift.GiftRankVisibilityCheck;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.utils.FileHelper;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.config.DataConfigurationSub;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.MultiSendGoodsParams;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.live.DataEnterRoomInfoMessageNew;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataMultiRate;
import com.solrino.gift.advanced.AdvancedUnlockTipsDialog;
import com.solrino.gift.advanced.AdvancedUnlockTipsHelper;
import com.solrino.gift.listener.IShowGiftPanel;
import com.solrino.gift.listener.IShowUserCard;
import com.solrino.gift.panelpage.originplace.OriginPlacePanel;
import com.solrino.permission.PermissionManager;
import com.solrino.room.R;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.core.bean.DataSlideParams;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.view.LiveRoomLevelFourContainer;
import com.solrino.room.core.view.LiveRoomLevelThreeContainer;
import com.solrino.room.dialog.RoomDialogs;
import com.solrino.room.dialog.manager.PermissionCallback;
import com.solrino.room.gift.LiveGiftAnimPlayFragment;
import com.solrino.room.gift.atlas.GiftAtlasListener;
import com.solrino.room.gift.member.GiftPanelCallback;
import com.solrino.room.guard.GuardGroupUpgradeFragment;
import com.solrino.room.guide.VisitorLuckyCatGuideFragment;
import com.solrino.room.panel.RoomPanelListener;
import com.solrino.room.panel.pk.PKUserCardListener;
import com.solrino.room.pk.PkRoomView;
import com.solrino.room.trafficcard.TrafficCardCallback;
import com.solrino.room.videorate.VideoMultiRateSelectFragment;
import com.solrino.room.view.enter.BaseEnterView;
import com.solrino.room.view.enter.EnterDataCallback;
import com.solrino.room.view.enter.EnterViewCallback;
import com.solrino.room.view.enter.factory.EnterViewPool;
import app.gift.model.TaskState;
import app.log.AppLogger;
import app.appinit.AppResources;
import analytics3.AnalyticsUtil;
import noble.LiveRoomListener;
import account.ServiceHub;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class RoomFragment extends BaseMVPFragment<LiveRoomPresenter>
        implements LiveRoomView, View.OnClickListener, TextView.OnEditorActionListener, TextWatcher,
        LiveStreamingActivity.FragmentTouchListener, ScreenShotManager.OnShotListener,
        LiveRoomLevelThreeContainer.ContainerCallback, EnterViewCallback, EnterDataCallback,
        RadioGroup.OnCheckedChangeListener, GiftRankVisibilityCheck, LiveChatMsgAdapter.ChatActionListener,
        OnItemClickListener, IShowGiftPanel, IShowUserCard, PKUserCardListener, GiftAtlasListener,
        GiftPanelCallback, RoomPanelListener, TrafficCardCallback, PkRoomView, PermissionCallback, AdvancedUnlockTipsDialog.OnUnlockTipsListener{

    /**
     * This is static, so it holds one value for every RoomFragment instance for as long as the
     * class is loaded.
     */
    private static boolean isVisitorGuideShown;

    private LiveGiftAnimPlayFragment bigGiftFragment;
    private LiveRoomLevelThreeContainer levelThreeContainer;
    private LiveRoomLevelFourContainer levelFourContainer;
    // 是否开启礼物面板
    private boolean isPendingSetup;
    private FrameLayout contentView;
    private RecyclerView mRecycler;
    private Context context;
    private View rootView;
    private long mLeadId;
    private EnterViewPool enterFactory;
    private boolean isHost;
    private long mHostId;
    private long mUserId;
    private DataLiveRoomInfo roomInfo;
    private int groupId;
    private String pushFlow;
    private long mLastUpdateTime;
    private int deepLinkType;
    private String mPendingText;
    private boolean isGuardGroupPending;
    private int mLiveFromType;
    private Dialog dialog;
    private long planId;
    private int mRetryCount;
    private long lastSendTime;
    private CommonUseDialog closeRoomDialog;
    private DataSlideParams slideParams;
    private boolean hasPendingSendGoods;
    private ArrayList<DataGoods> mSelectedGoods;
    private MultiSendGoodsParams multiSendGoodsParams;
    private boolean followOnLeave;
    /**
     * The handler is bound to the looper of the thread that creates the fragment.
     */
    private Handler handler = new Handler();
    private int chooseIndex = -1;
    /**
     * The fragment starts on the normal tab, so refreshTabContainer shows mRecycler until the tab
     * changes.
     */
    private int currentTabId = R.id.rb_normal_tab_title;
    private boolean autoFollow = false;

    private void showCloseRoomDialog(String dialogTitle) {
        // Bail out when the activity is gone or destroyed, because showing a dialog on a destroyed
        // activity's window fails.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        closeRoomDialog = new CommonUseDialog(context);
        closeRoomDialog.hideTitleView();
        closeRoomDialog.setMessge(dialogTitle);
        closeRoomDialog.setCancelBtnText(StringResUtil.getString(R.string.live_experience_member_close_room));
        closeRoomDialog.setCloseBtnVisibility(View.GONE);
        closeRoomDialog.setCancelClickListener(v -> {
            getTipsDialog(this).dismiss();
            getPresenter().closeLiveRoom();
            if (getUI() != null) {
                HashMap<String, String> map = new HashMap<>(2);
                map.put("living_room", String.valueOf(getRoomInfo().getRoomId()));
                map.put("user", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
                AnalyticsManager.getInstance().createEventBuilderForPage(getRoomContext(this), "consume", "click_live_room_living_get_vip_task_leave_inquery_still_leave")
                        .withParams(map).setEventType("1")
                        .setCurrentPageId(getUI().getCurrentPageId()).report();
            }

            setLastSwitchTime(this, System.currentTimeMillis());

            // 停留超过两分钟才上报停留时长（分钟）
            if (getLastRoomId(this) - getPkStartTime(this) > 120000L) {
                // The duration is reported in whole minutes by integer division. A difference of
                // 179999 ms reports 2, and exactly 120000 ms reports nothing because the check is
                // strictly greater.
                ServiceHub.getInstance().getCommonExpandService().reportStayDuration("live", getRoomInfo().getRoomId(),
                        getRoomInfo().getTitle(), (getLastRoomId(this) - getPkStartTime(this)) / 60000L);
            }
            // A follow is requested only when followOnLeave is set and the close checkbox exists
            // and is checked. It is sent before exitRoom runs.
            boolean requestFollowChecked = followOnLeave && getCloseFollowCheckBox(this) != null && getCloseFollowCheckBox(this).isChecked();
            if (requestFollowChecked && getLiveRoomInfo(this) != null) {
                getPresenter().onClickFollow(getLiveRoomInfo(this).getUid(), false, LiveConstant.FOLLOW_ROOM_TYPE_CLOSE);
            }

            // exitRoom runs before the mini player is closed.
            exitRoom(false, true);
            MiniPlayerManager.getInstance().closeMiniPlayer();
        });
        closeRoomDialog.setConfirmClickListener(v -> {
            getTipsDialog(this).dismiss();
            getPresenter().openExperienceMemberDialog(false);
            if (getUI() != null) {
                HashMap<String, String> map = new HashMap<>(2);
                map.put("living_room", String.valueOf(getRoomInfo().getRoomId()));
                map.put("user", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
                AnalyticsManager.getInstance().createEventBuilderForPage(getRoomContext(this), "consume", "click_live_room_living_get_vip_task_leave_inquery_go_to_light")
                        .withParams(map).setEventType("1")
                        .setCurrentPageId(getUI().getCurrentPageId()).report();
            }
        });
        closeRoomDialog.setConfirmBtnText(StringResUtil.getString(R.string.live_experience_member_open_member));
        closeRoomDialog.show();
        // The flag is set only after the dialog has been shown.
        getPresenter().setIsShowExperienceMemberTaskNotFinishDialog(true);
        if (getUI() != null) {
            HashMap<String, String> map = new HashMap<>(2);
            map.put("living_room", String.valueOf(getRoomInfo().getRoomId()));
            map.put("user", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
            AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", "live_room_living_get_vip_task_leave_inquery_show")
                    .withParams(map).setEventType("3").setCurrentPageId(getUI().getCurrentPageId()).report();
        }
    }

    private void showHostManageMenu(final String roomId, final long uid, final long userId, final boolean isAdmin, boolean isShutDown, final boolean isManger, boolean isBlack, boolean shutDownVisible) {
        if (isDetached() || getActivity() == null) {
            return;
        }

        final CommonDialog hostManageDialog = new CommonDialog(getActivity());
        AnimationHelper.b(hostManageDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_host_manage_menu, null);
        final TextView tvAddAdmin = (TextView) view.findViewById(R.id.tv_remove_user_from_managerlist);

        final View tvManageList = view.findViewById(R.id.tv_managers_list);
        final View tvBlack = view.findViewById(R.id.tv_add_black);
        final TextView tvShutUp = (TextView) view.findViewById(R.id.tv_shut_down);


        // In the admin branch, the shut-up and blacklist rows keep the visibility set in the
        // layout. Only the non-admin branch toggles them.
        if (isAdmin) {
            if (isManger) {
                tvAddAdmin.setText(R.string.live_manage_permission_setting);
            } else {
                tvAddAdmin.setText(R.string.host_manage_menu_add_manager);
            }
            // For an existing manager this opens permission settings; otherwise it adds the user
            // as a manager.
            tvAddAdmin.setOnClickListener(view1 -> {
                if (isManger) {
                    getPresenter().queryManagerPermission(roomId,  uid, userId, "Android_RoomFragment");
                } else {
                    getPresenter().addManager(uid,  roomId);
                }
                hostManageDialog.dismiss();
            });
            tvManageList.setOnClickListener(view12 -> {
                getPresenter().showRoomManagerList();
                hostManageDialog.dismiss();
            });
            HashMap<String, String> map = new HashMap<>(2);
            // page is "1" for an existing manager and "0" otherwise.
            map.put("page", isManger ? "1" : "0");
            getPresenter().uxaEventWithObject("default",
                    "adminMenu_show",
                    "7",
                    map);
        } else {
            tvAddAdmin.setVisibility(View.GONE);

            View line1 = view.findViewById(R.id.divide_line1);
            View line2 = view.findViewById(R.id.divide_line2);
            View line3 = view.findViewById(R.id.divide_line3);
            line1.setVisibility(View.GONE);
            tvManageList.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);

            // The third divider shows only when both the shut-up and blacklist rows are visible.
            if (shutDownVisible && isBlack) {
                line3.setVisibility(View.VISIBLE);
            } else {
                line3.setVisibility(View.GONE);
            }

            if (shutDownVisible) {
                tvShutUp.setVisibility(View.VISIBLE);
            } else {
                tvShutUp.setVisibility(View.GONE);
            }

            if (isBlack) {
                tvBlack.setVisibility(View.VISIBLE);
            } else {
                tvBlack.setVisibility(View.GONE);
            }

        }

        tvBlack.setOnClickListener(v -> {
            // The menu is passed to showShareDialog and then dismissed here.
            showShareDialog(roomId, uid, hostManageDialog, isManger);
            hostManageDialog.dismiss();
            AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(),
                    "click_usercard_adminmenu_defriend");
        });
        if (isShutDown) {
            tvShutUp.setText(R.string.live_shut_down_close);
        } else {
            tvShutUp.setText(R.string.live_shut_down_open);
        }

        // isShutDown is captured when the menu is built, so the click acts on that state even if
        // it has changed since.
        tvShutUp.setOnClickListener(view13 -> {
            if (isShutDown) {
                getPresenter().onClickRemoveShutUpUser(uid);
                AppLogger.liveInfo("RoomFragment", "user click remove shut up " + uid);
            } else {
                DataConfigurationSub config = LoginInfoManager.getInstance().getDataConfigurationSub();
                ArrayList data = config != null ? config.getBanPanelOptions() : null;

                // The config may be null, in which case the range list gets null data. The menu is
                // dismissed right away. The shut-up is only sent after the user picks a range and
                // confirms, using that range's index.
                ShutUpRangeListSelectDialog.showRangeList(getChildFragmentManager(), data, (name, index) ->
                        RoomDialogs.showShutDownConfirmDialog(getContext(), roomId, name,
                                v -> {
                                    getPresenter().onClickShutUpUser(uid, index);
                                    AppLogger.liveInfo("RoomFragment", "user click shut up " + uid + ":" + index);
                                })
                );
            }
            hostManageDialog.dismiss();
        });

        hostManageDialog.setCustomContent(view);
        hostManageDialog.setCanceledOnTouchOutside(true);
        hostManageDialog.show();
    }

    private void parseBundleArguments(boolean isRestart) {
        // With no arguments nothing is read, and every field keeps its prior value.
        if (null != mData) {
            String pushFlow = mData.getString("pushFlow");
            // A blank value leaves the previous pushFlow in place rather than clearing it.
            if (!StringUtils.isBlank(pushFlow)) {
                this.pushFlow = pushFlow;
            }
            DataEnterRoomInfoMessageNew enterInfoMessage = (DataEnterRoomInfoMessageNew) mData.getSerializable("enterRoomInfoMessageNew");
            getPresenter().setEnterRoomInfoMessageNew(enterInfoMessage);


            // On restart, roomInfo keeps its current value instead of being replaced from the
            // arguments.
            if (!isRestart) {
                roomInfo = (DataLiveRoomInfo) mData.getSerializable("dataLiveRoomInfo");
            }

            this.isPendingSetup = mData.getBoolean("showGift", false);

            // 需要判断是否直接打开送礼窗口
            hasPendingSendGoods = mData.getBoolean("isShowSendGiftDialog", false);
            // When the flag is off, both selections are cleared. When it is on but an extra is
            // missing or of another type, the earlier value is kept.
            if (hasPendingSendGoods) {
                Serializable serializableAppraiseGoods = mData.getSerializable("sendGoodsList");
                if (serializableAppraiseGoods instanceof ArrayList) {
                    mSelectedGoods = (ArrayList<DataGoods>) serializableAppraiseGoods;
                }
                Serializable serializableMultiSendGoodsParams = mData.getSerializable("multi_send_goods_params");
                if (serializableMultiSendGoodsParams instanceof MultiSendGoodsParams) {
                    multiSendGoodsParams = (MultiSendGoodsParams) serializableMultiSendGoodsParams;
                }
            } else {
                mSelectedGoods = null;
                multiSendGoodsParams = null;
            }
            // lead defaults to 1 when absent, while the other ids default to 0.
            this.mLeadId = mData.getLong("lead", 1L);
            this.mHostId = mData.getLong("recommend_id", 0L);
            this.groupId = mData.getInt("group", 0);
            this.mUserId = mData.getLong("workId", 0L);
            this.mLastUpdateTime = mData.getLong("source_type", 0L);
            this.deepLinkType = mData.getInt("isDeepLink", 0);
            this.mPendingText = mData.getString("push_msg_id");

            mLiveFromType = mData.getInt("live_from_Type");
            planId = mData.getLong("plan_id");
            this.mRetryCount = mData.getInt("warmAdvPos");
            // The int stored under "location" is widened to long here.
            this.lastSendTime = mData.getInt("location");

            Serializable slideSerializable = mData.getSerializable("key_slide_params");
            if (slideSerializable instanceof DataSlideParams) {
                this.slideParams = (DataSlideParams) slideSerializable;
            }

            Serializable channelExtra = mData.getSerializable("channel_extra");
            if (channelExtra instanceof LiveRoomListener) {
                getPresenter().setRecommendationExtra((LiveRoomListener) channelExtra);
            }

            getPresenter().setSlideToggleRoom(mData.getBoolean("isSlideToggleRoom", false));
            getPresenter().setMiniPlayerEnterRoom(mData.getBoolean("is_mini_player_enter_room", false));
            autoFollow = mData.getBoolean("BUNDLE_AUTO_FOLLOW_EXTRA",false);
            // The log labels planId as mPlanId, and labels mLastUpdateTime, which is read from
            // "source_type", as mSourceSubtype.
            AppLogger.liveInfo("RoomFragment", "getDataFromBundle: mPlanId = " + this.planId + ", mSourceSubtype = " + this.mLastUpdateTime);
        }
    }

    private void showVisitorLuckyCatGuide() {
        boolean isLogin = LoginFactory.getInstance().getLoginUtil().isLogin();
        // The guide is only for logged-out visitors, and it needs room info to pass the uid and
        // room id.
        if (!isLogin) {
            DataLiveRoomInfo liveRoomInfo = getRoomInfo();
            if (liveRoomInfo == null) {
                return;
            }
            // The flag is set before show is called, so it is true from this point whether or not
            // the guide appears.
            isVisitorGuideShown = true;

            VisitorLuckyCatGuideFragment.Companion.show(R.id.fl_below_gift_container, getPresenterFragmentManager(),
                    liveRoomInfo.getUid(), liveRoomInfo.getRoomId());
        }
    }
    private void queryUnlockInfoAndShowDialog(){
        checkRotatePortrait();
        AdvancedUnlockTipsHelper.getInstance().queryAndShowDialog(R.id.fl_advanced_unlock_dialog, getActivity(), this);
    }

    private BaseEnterView getEnterView(int type) {
        // The pool is created lazily on first use, and this fragment keeps one pool for its
        // lifetime.
        if (enterFactory == null) {
            enterFactory = new EnterViewPool();
        }
        return enterFactory.createEnterView(context, type);
    }

    private void showMultiRateSelect() {
        if (getActivity() == null) {
            return;
        }

        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        FragmentTransaction ft = fm.u();

        Fragment fragment = fm.s0("multirate_select");
        if (fragment != null) {
            ft.B(fragment);
        }
        // roomInfo is dereferenced without a null check, so this must only run once roomInfo is
        // set.
        VideoMultiRateSelectFragment frag = VideoMultiRateSelectFragment.newInstance(roomInfo.getMutiRatePlayUrlResp());
        frag.setRateListener(new VideoMultiRateSelectFragment.OnRateSelectListener() {
            @Override
            public void onRateSelected(DataMultiRate dataMultiRate) {
                // A null selection is logged and ignored, with no waiting dialog and no rate
                // change.
                if (dataMultiRate == null) {
                    AppLogger.liveInfo("RoomFragment", "onChangedSd dataMultiRate null");
                    return;
                }

                showWaitingDialog();

                if (getPresenter() != null) {
                    ((LiveRoomPresenter)getPresenter()).setLivePlayMultiRate(dataMultiRate);
                }

                // The definition label changes only for a non-empty description and only when a
                // landscape controller exists.
                if (!TextUtils.isEmpty(dataMultiRate.getDesc()) && getLandscapeController(RoomFragment.this) != null) {
                    getLandscapeController(RoomFragment.this).setDefinitionText(dataMultiRate.getDesc());
                }
            }

            @Override
            public void onDismiss() {

            }
        });

        ft.k(frag, "multirate_select");
        ft.r();
    }

    private void refreshTabContainer() {
        if (mRecycler == null) {
            return;
        }
        if (currentTabId == R.id.rb_normal_tab_title) {
            // removeAllViews runs first so that mRecycler is detached if contentView already holds
            // it. Adding a view that still has a parent throws IllegalStateException. Other tabs
            // leave the container untouched, and contentView must be set whenever mRecycler is.
            contentView.removeAllViews();
            contentView.addView(mRecycler);
        }
    }

    private void showGuardGroupUpgradePage(DataUserGuardGroupInfo guardGroupInfo) {
        // This is cleared before any of the early returns, so a pending upgrade request is
        // consumed even when nothing is shown.
        isGuardGroupPending = false;

        if (!isAdded() || isDestoryed()) {
            AppLogger.common("RoomFragment", "showGuardGroupUpgradePage() fragment not added or destoryed, return");
            return;
        }

        if (guardGroupInfo == null) {
            AppLogger.liveInfo("RoomFragment", "showGuardGroupUpgradePage : data is null");
            return;
        }

        if (isStopped()) {
            AppLogger.liveInfo("RoomFragment", "showGuardGroupUpgradePage : page is stop");
            return;
        }

        if (guardGroupInfo.isBuyFansGroup()) {
            final String guardGroupFragmentTag = "guard_group_upgrade_fragment_tag";

            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.u();
            Fragment fgGuardGroup = fm.s0(guardGroupFragmentTag);
            // Only one upgrade page is shown at a time. If a fragment already sits under this tag,
            // this request is dropped, not queued.
            if (fgGuardGroup instanceof GuardGroupUpgradeFragment) {
                AppLogger.liveLog("GuardGroupUpgradeFragment already showing,abandon this time ...");
                return;
            }

            GuardGroupUpgradeFragment guardGroupUpgradeFragment = GuardGroupUpgradeFragment.Companion.newInstance();
            guardGroupUpgradeFragment.setGuardGroupInfo(guardGroupInfo);
            // The tag given here must stay equal to the one looked up above, since that lookup is
            // the only duplicate check.
            ft.g(R.id.fl_above_gift_container, guardGroupUpgradeFragment, guardGroupFragmentTag);
            ft.r();
        } else {
            AppLogger.liveInfo("RoomFragment", "showGuardGroupUpgradePage : isBuyFansGroup is false");
        }
    }

    private void showOriginPlaceDialog(final TaskState taskState){
        if (taskState == null){
            return;
        }
        if (mPresenter == null) {
            return;
        }

        checkRotatePortrait();

        final long hostUid;
        long startTime = taskState.getStartTime();
        if (startTime > 0) {
            // A positive start time from the task state is used as the host uid. Zero or a
            // negative value falls back to the presenter's host id, so startTime 0 gives
            // mPresenter.getHostId().
            hostUid = startTime;
        } else {
            hostUid = mPresenter.getHostId();
        }

        if (handler!=null) {
            // The panel is posted instead of shown directly, so it appears on a later pass of the
            // handler's looper, after checkRotatePortrait has returned.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    OriginPlacePanel.Companion.showDialog(getChildFragmentManager(), taskState.getRetries(), hostUid,
                            ((LiveRoomPresenter)mPresenter).getOnSimpleGiftOperationListener(),RoomFragment.this);
                }
            });
        }
    }

    private void showShotDialog() {

        if (getActivity() == null) {
            return;
        }

        // The dialog is built once and cached. Later calls reuse it, so roomInfo and the landscape
        // flag are the values current when it was first created.
        if (dialog == null) {
            dialog = ServiceHub.getInstance().getShareService()
                    .createShotDialog(getActivity(), roomInfo, hashCode(), isLandscape(), null);
        }

        if (dialog != null) {
            dialog.show();
        }
    }

    private void openCamera() {
        PermissionManager.getInstance().requestPermission(3, new PermissionManager.CallBack() {
            @Override
            public void onGranted(boolean granted) {
                // A denied permission ends here with no message.
                if (granted) {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // If no app handles the capture intent, a toast is shown and nothing starts.
                    if (intent.resolveActivity(getRoomContext(RoomFragment.this).getPackageManager()) != null) {
                        // The temp file is chosen before the intent is built, because its URI is
                        // where the camera writes.
                        if (StorageManager.getInstance().useTempFileStorage()) {
                            try {
                                setTempFile(RoomFragment.this,
                                        me.nereo.multi_image_selector.utils.a_2.a(getRoomContext(RoomFragment.this)));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            setTempFile(RoomFragment.this,
                                    new File(StoragePaths.getPictureDir(), System.currentTimeMillis() + ".png"));
                        }
                        // The "output" extra makes the camera app write the full-size image to
                        // this URI.
                        intent.putExtra("output", FileHelper.getUriForFile(getContext(), getTempFile(RoomFragment.this)));
                        if (Build.VERSION.SDK_INT >= 24) {
                            // setFlags replaces any flags already on the intent rather than adding
                            // to them.
                            intent.setFlags(3);
                        }
                        // The result comes back through onActivityResult with request code 100.
                        startActivityForResult(intent, 100);
                    } else {
                        ToastUtils.show4(StringResUtil.getString(R.string.mis_msg_no_camera));
                    }
                }
            }
        });
    }
}
