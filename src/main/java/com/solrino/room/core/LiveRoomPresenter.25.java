package com.solrino.room.core;

import android.view.View;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import analytics3.AnalyticsUtil;
import app.appinit.AppResources;
import app.log.AppLogger;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.strategy.capability.CapabilityCallback;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataMultiRate;
import com.solrino.data.user.DataUserCombinationResp;
import com.solrino.gift.bean.data.GiftAnimPlayDataGoods;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.data.ResponseStartLive;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.createlive.AgoraEngineHelper;
import com.solrino.room.createlive.expenses.LiveStartInfo;
import com.solrino.room.createlive.expenses.LiveStatsReporter;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.liveplayservice.mediaplayer.PlayerSourceData;
import com.solrino.room.manager.LiveRoomEnterHelper;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataAgoraLiveConfig;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.room.usercard.UserCardDialogs;
import com.solrino.room.usercard.UserCardManager;
import com.solrino.room.usercard.data.DataUserCardArgs;
import com.solrino.room.view.PlayLandSelectDialogFragment;
import com.solrino.room.view.definition.PlayDefinitionSelectDialogFragment;
import com.solrino.room.view.pushdefinition.PushDefinitionSelectDialogFragment;
import com.solrino.room.view.pushdefinition.PushDefinitionSelectListener;
import com.solrino.router.share.ShareCallback;
import com.solrino.sharedbox.attention.AttentionTextView;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.ui.layout.LiveMainViewsContainer;
import java.util.ArrayList;
import connection.ConnectionListener;
import app.gift.queue.DynamicEffectGiftQueue;
import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;
import app.liveroom.listener.BaseTask;
import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;
import account.ServiceHub;

@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel>
        implements LiveMainViewsContainer.MainViewActionListener, RequestMicListener, LiveMediaListener,
        ConnectionListener, QuestionActionCallback,
        RoomManagerListFragment.RemoveManagerListener, ScreenRecordListener, ScreenRecordConfig,
        RemoteVideoListener, MicerUploadListener, LiveGiftPageFragmentListener,
        ShareCallback, OnDrawCardListener, LottieDownloadManager.LottieDownloadListener,
        ExperienceMemberTaskDialog.ExperienceMemberTaskListener,
        IGiftUpperBusinessPresenter, GiftEffectChecker, RoomEngineHost, LiveRoomHost {

    private boolean isWeiboLogin;
    /**
     * Written by the startLiveNow callbacks together with LiveSdkDelegate.setInAvRoom.
     */
    public boolean isInAvRoom;

    private String mFansGroupName;
    /**
     * The field is static, so all presenter instances and their callbacks share the last assigned
     * room info. showRoomManagerList and the definition and land dialogs read it without a null
     * check, so it must be set before they are called.
     */
    public static DataLiveRoomInfo dataLiveRoomInfo;
    private LiveRoomHandler mHandler;
    private boolean isHost;
    private DynamicEffectGiftQueue dynamicEffectGiftQueue;
    private ArrayList<DataGoods> queueToMyDataGoodss;
    private ArrayList<DataGoods> queueToPlayDataGoodss;
    // 录屏上传还未完成，点击退出，提示用户是否继续退出，此处记录dialog
    private CommonUseDialog screenRecordExitDialog;

    /**
     * This returns early without a live UI or room info. A non-host who is on mic or requesting
     * still has the card built, and it is hidden right after it is shown.
     */
    public void showOpponentPkUserCardFragment(long uid, long roomHostUid, String userName,
                                               long followNeeds, long userRoomId) {
        if (getUI() == null || getUI().isDetached() || dataLiveRoomInfo == null) {
            return;
        }
        final UserCardManager userCardManager = UserCardManager.getInstance();
        long roomId = dataLiveRoomInfo.getRoomId();
        DataUserCardArgs userCardArgs = DataUserCardArgs.create()
                .setUserUid(uid)
                .setIsHost(isHost)
                .setUserRoomId(uid != roomHostUid && !isHost && !isMySelfOnMic() && !isInRequest()
                        ? userRoomId : -1L)
                .setFollowNeedSendEvent(followNeeds > 0)
                .setRoomHostUid(roomHostUid)
                .setRoomId(roomId)
                .setRoomUserName(dataLiveRoomInfo.getNickName())
                .setRequestPage("Android_RoomFragment")
                .setShowPerMsgBtn(true)
                .setFansGroupName(mFansGroupName)
                .setIsPlayback(false)
                .setIsLandscape(isLandscape());
        userCardManager.showWithCallback(getUI().getActivityContext(), userCardArgs, new UserCardManager.CardStateCallback() {
            @Override
            public void onStateChanged(boolean b) {
                // The follow state may change after the fragment is destroyed, so the UI is
                // checked on every callback.
                if (getUI() != null && !getUI().isDestoryed()) {
                    getUI().setFollowState(uid, b);
                }
            }

            @Override
            public void onClose() {
                UserCardDialogs.prepare(this);
            }
        }, new UserCardManager.UserCardListener() {

            @Override
            public void onAttentionChanged(AttentionTextView attentioView, boolean isAttention) {
                getUI().showNotice(isAttention ? "unfollow_click_on_window" : "follow_click_on_window", null);
            }

            @Override
            public boolean isAdminCard() {
                return isMySelfOnMic();
            }

            @Override
            public boolean isAnchorCard() {
                return isInRequest();
            }

            @Override
            public void onCloseClick() {
                // The action runs only after the EnterRoom capability check grants it, and a host
                // never leaves the room from the card.
                CapabilityGuard.INSTANCE.check(CapabilityRequest.EnterRoom.INSTANCE, new CapabilityCallback() {
                    @Override
                    public void onGranted() {
                        if (!LiveRoomPresenter.getIsHost(LiveRoomPresenter.this)) {
                            LiveRoomEnterHelper.enterLiveRoom(getContext(), dataLiveRoomInfo, 20, uid);
                            userCardManager.dismissCard();
                        }
                    }
                });
            }

            @Override
            public void onPrivateChatClick() {
                getUI().showCountDownTip("interact", "click_private_outinfo");
                getUI().showUserTip(uid, userName);
            }

            @Override
            public void onNicknameClick(String title) {
                invokeJumpSelectSmallShopPage(LiveRoomPresenter.this, title, userCardManager);
            }

            @Override
            public void onForwardClick() {
                showHangUpAndExitDialogViewer(false, -1);
            }

            @Override
            public void onGiftClick() {
                if (!LiveRoomPresenter.getIsHost(LiveRoomPresenter.this)) {
                    LiveRoomEnterHelper.enterLiveRoomWithMicCheck(getContext(), dataLiveRoomInfo, 40, uid, userName);
                    userCardManager.dismissCard();
                }
            }

            @Override
            public void onLinkClick(String picUrl) {
                if (userCardManager != null) {
                    userCardManager.dismissCard();
                }

                if (getUI() != null) {
                    ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(), picUrl, true,
                            getUI().getPageName(), getUIHashCode());
                }
            }

            @Override
            public void onManagerActionClick() {
                showJumpOutCancelMicDialog(-1);
            }

            @Override
            public void onHomepageClick() {
                int userType;
                if (roomHostUid == uid) {
                    userType = 4;
                } else {
                    userType = 5;
                }
                ((LiveRoomView) getUI()).openGuardianGroupPanel(userType);
            }

            @Override
            public void onJumpRoom(long roomId) {
                ((LiveRoomView) getUI()).updateCoinCount(roomId, followNeeds);
            }

            @Override
            public void onTagClick(String adTips) {
                ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(), adTips,
                        true, getUI().getCurrentPageId(),
                        getUIHashCode());
            }

            @Override
            public void onGiftRecordClick(long l, Long extra) {
                getUI().showAtlasTaskPage(l, 0L);
                reportClickAchievementEvent(l);
            }

            @Override
            public void onManagerClick(String source, long onwerId, long userId, boolean isShowBlack, boolean isShowJumpRoom,
                                       boolean isShowAuthority, boolean isShowKickOutWarn,
                                       boolean isShowKickOut) {
                getUI().showLiveStartInfo(source, onwerId, userId, isShowBlack, isShowJumpRoom, isShowAuthority,
                        isShowKickOutWarn, isShowKickOut);
                AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_usercard_adminmenu");
            }

            @Override
            public void onCombinationClick(long fromUid, DataLogin fromUserInfo, String describe, DataUserCombinationResp combinationInfo) {
                // Only combination type 1 opens the atlas dialog. The open atlas and group member
                // dialogs are dismissed first so only the new one shows.
                if (combinationInfo != null && combinationInfo.getType() == 1) {
                    getUI().dismissGiftAtlasDialog();
                    getUI().dismissGiftGroupMemberDialog();
                    dispatchShowGiftAtlasDialog(LiveRoomPresenter.this, fromUid, fromUserInfo, describe);
                }
            }

            @Override
            public void onKClick() {
            }
        });
        // This must run after showWithCallback, since it hides the card that call has just shown.
        if (!isHost && (isMySelfOnMic() || isInRequest())) {
            userCardManager.hideCard();
        }
    }

    /**
     * Chat is shown only for a host logged in with isWeiboLogin, not yet living and with status 1.
     * In that host branch, a failed condition leaves visibility unchanged. For a host with
     * isWeiboLogin, dataLiveRoomInfo must be non-null.
     */
    public void showOrHideSyncWeibo() {
        if (isWeiboLogin) {
            if (isHost) {
                if (!RoomFragment.isLiving && dataLiveRoomInfo.getStatus() == 1) {
                    ((LiveRoomView) getUI()).setChatVisible(true);
                }
            } else {
                ((LiveRoomView) getUI()).setChatVisible(false);
            }
        } else {

            ((LiveRoomView) getUI()).setChatVisible(false);
        }
    }

    /**
     * 显示房管列表
     */
    public void showRoomManagerList() {
        // getContext() must be a LiveStreamingActivity or the cast throws. Any fragment with the
        // same tag is removed in the same transaction, so at most one list is attached.
        FragmentManager fragmentManager = ((LiveStreamingActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.u();
        Fragment prev = fragmentManager.findFragmentByTag("RoomManagerListFragment");
        if (prev != null) {
            fragmentTransaction.B(prev);
        }
        RoomManagerListFragment roomManagerListFragment = RoomManagerListFragment.newInstance(dataLiveRoomInfo.getUid());
        // Removal events from the list are delivered back to this presenter.
        roomManagerListFragment.setRemoveListener(this);
        fragmentTransaction.add(roomManagerListFragment, "RoomManagerListFragment");
        fragmentTransaction.r();
        AnalyticsUtil.logPageStart(getContext(), "click_usercard_adminmenu_adminlist");
    }

    /**
     * Confirm stops the upload and then closes the room; cancel lets the upload continue. An
     * exception while building or showing the dialog leaves no dialog on screen.
     */
    public void showScreenRecordUploadingExitDialog() {
        try {
            String title = getString(R.string.dialog_screen_record_title_uploading_exit_room);
            screenRecordExitDialog = new CommonUseDialog(getContext());
            screenRecordExitDialog.hideTitleView()
                    .setMessge(title)
                    .setConfirmBtnText(R.string.dialog_screen_record_btn_wait_a_minute).setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View v) {
                    invokeStopUploadScreenRecord(LiveRoomPresenter.this, "LiveRoomPresenter showScreenRecordUploadingExitDialog");
                    onClickClose();
                }
            })
                    .setCancelBtnText(R.string.dialog_screen_record_btn_cancel).setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                @Override
                public void onCancelClickListener(View v) {
                    invokeContinueUploadScreenRecord(LiveRoomPresenter.this);
                }
            }).show();
        } catch (Exception e) {
        }
    }

    /**
     * The checks run in order: UI, room info, pia permission, then any multi-person PK state. The
     * pia page is opened only by the task handed to the mic lock query.
     */
    public void showScriptSearchFragment() {
        if (!isUIExists()) {
            return;
        }
        if (dataLiveRoomInfo == null) {
            return;
        }
        boolean canPia = checkCanPia();
        if(!canPia) {
            return;
        }

        // 检查多人连麦PK状态
       if(isMultiConnecting() || isMultiRandomPk() || isMultiFriendMorePeoplePk()){
           ToastUtils.show(getContext().getString(R.string.live_pia_interact_tips_multi_pk_two));
           return;
       }
        // 主播开启麦位
        queryMicLockReportStatus(4, new BaseTask() {
            @Override
            public void run() {
                invokeShowPiaPage(LiveRoomPresenter.this);
            }
        });
    }

    public void showSelectPlayDefinitionDialog() {
        FragmentManager fragmentManager = ((LiveStreamingActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.u();
        Fragment prev = fragmentManager.findFragmentByTag("PlayDefinitionSelectDialogFragment");
        if (prev != null) {
            fragmentTransaction.B(prev);
        }
        PlayDefinitionSelectDialogFragment fragment = PlayDefinitionSelectDialogFragment.newInstance(dataLiveRoomInfo);
        fragment.setDefinitionSelectListener(new PlayDefinitionSelectDialogFragment.DefinitionSelectListener() {
            @Override
            public void onDefinitionSelected(DataMultiRate dataMultiRate) {
                // A null selection is logged and ignored, so the current rate stays in use.
                if (dataMultiRate == null) {
                    AppLogger.liveInfo("LiveRoomPresenter", "selectItem dataMultiRate null");
                    return;
                }
                setLivePlayMultiRate(dataMultiRate);
            }
        });
        fragmentTransaction.add(fragment, "PlayDefinitionSelectDialogFragment");
        fragmentTransaction.r();
    }

    public void showSelectPlayLandDialog(String fromType) {
        AppLogger.videoInfo("LiveRoomPresenter showSelectPlayLandDialog() start, fromType = " + fromType);
        FragmentManager fragmentManager = ((LiveStreamingActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.u();
        Fragment prev = fragmentManager.findFragmentByTag("PlayLandSelectDialogFragment");
        if (prev != null) {
            fragmentTransaction.B(prev);
        }
        PlayLandSelectDialogFragment fragment = PlayLandSelectDialogFragment.newInstance(dataLiveRoomInfo);
        fragment.setOnLineSelectListener(new PlayLandSelectDialogFragment.OnLineSelectListener() {
            @Override
            public void onLineSelected(PlayerSourceData data) {
                // With no SDK delegate the selection is dropped. data must be non-null, since its
                // protocol type is read without a check.
                if (LiveRoomPresenter.getSdkDelegate(LiveRoomPresenter.this) != null) {
                    int type = data.getProtocolType().getCode();
                    int playerType = data.getPlayerType();
                    LiveRoomPresenter.getSdkDelegate(LiveRoomPresenter.this).changeUrlLand(data.getPlayerUrl(), type, playerType);
                    invokeReportSelectedPlayLand(LiveRoomPresenter.this, false, type);
                }
            }
        });
        fragmentTransaction.add(fragment, "PlayLandSelectDialogFragment");
        fragmentTransaction.r();
    }

    /**
     * The dialog opens only for a host who is in the room, is live and uses the mobile Agora video
     * room type. The checks stop at the first one that fails.
     */
    public void showSelectPushDefinitionDialog() {
        // 是否在直播间
        if (!isNewUIExists()) {
            return;
        }
        // 是否是主播
        if (!isHost) {
            return;
        }
        // 是否开播
        if (!isLiving()) {
            return;
        }
        // 是否是声网SDK
        if (!LiveSdkDelegate.getInstance().isMobileAgoraVideoRoomType()) {
            return;
        }
        // This dialog is shown through the UI's child fragment manager, unlike the other dialogs
        // here, which use the activity's manager.
        FragmentManager fragmentManager = this.getUI().getChildFragmentManager();

        PushDefinitionSelectDialogFragment.Companion.show(fragmentManager, new PushDefinitionSelectListener() {
            @Override
            public void onPushDefinitionSelect(DataAgoraLiveConfig config) {
                if (config == null) {
                    return;
                }
                DataAgoraLiveConfig selectedVideoConfig = AgoraEngineHelper.getInstance().getSelectedVideoConfig();
                // Picking the definition that is already selected (same id) returns early, so
                // capture is not stopped for no change.
                if (selectedVideoConfig != null && selectedVideoConfig.getId() == config.getId()) {
                    // 没有变化
                    return;
                }
                // The config and its index are saved before capture is stopped. With no engine
                // delegate the config is still saved, but capture keeps running.
                AgoraEngineHelper.getInstance().applyVideoConfig(config);
                AgoraEngineHelper.getInstance().setSelectedDefinitionIndex(config.getId());

                if (LiveRoomPresenter.getEngineDelegate(LiveRoomPresenter.this) != null) {
                    LiveRoomPresenter.getEngineDelegate(LiveRoomPresenter.this).stopAgoraCapture();
                }
            }
        });
    }

    /**
     * For message "Failed" and code 3 the toast reads "Failed [3]".
     */
    public void showToast(String msg, int code) {
        ToastUtils.show(msg + " [" + code + "]");
    }

    @Override
    public void showUserCard(long uid, String userName) {
        // With no room info, no card is shown.
        if (dataLiveRoomInfo != null) {
            showUserCardFragment(uid, dataLiveRoomInfo.getUid(), userName, null);
        }
    }

    public void showUserCardFragment(long uid, long roomHostUid, String userName, LiveChatBean liveChatBean) {
        showUserCardFragment(uid, roomHostUid, userName, liveChatBean, null);
    }

    /**
     * The draw-card fragment is removed first. Then, if chat is hidden, one entry from the dynamic
     * effect queue is played. Normal gift animations are shown on every call, even while chat is
     * visible.
     */
    public void startGiftQueueTask() {
        AppLogger.playAnimInfo("LiveRoomPresenter", "startGiftQueueTask() start");
        if (!isUIExists() || getUI().getActivityContext() == null) {
            return;
        }
        final FragmentManager currentFragmentManager = getUI().getChildFragmentManager();
        if (currentFragmentManager != null) {
            Fragment prev = currentFragmentManager.findFragmentByTag("draw_card_fragment_tag");
            if (prev != null) {
                FragmentTransaction fragmentTransaction = currentFragmentManager.u();
                fragmentTransaction.B(prev);
                fragmentTransaction.r();
            }
        }
        // While chat is showing, the dynamic effect queue is not polled, so its entries wait for a
        // later call.
        if (!getUI().isChatShowing()) {
            // dynamicEffectGiftQueue must be set before this runs. Each call polls one entry. An
            // entry with zero goods is already removed from the queue by the poll and is dropped
            // without playing.
            GiftAnimPlayDataGoods giftAnimPlayDataGoods = dynamicEffectGiftQueue.poll();
            if (giftAnimPlayDataGoods != null && giftAnimPlayDataGoods.getGiftGoodsSize() > 0) {
                int giftGoodsSize = giftAnimPlayDataGoods.getGiftGoodsSize();
                for (int i = 0; i < giftGoodsSize; i++) {
                    DataGoods dataGoods = giftAnimPlayDataGoods.getGiftDataGoods(i);
                    if (dataGoods != null) {
                        // Each non-null goods item of the big gift entry is also queued as a small
                        // gift. Null items are skipped.
                        addBigGiftToSmallGiftQueue(dataGoods);
                    }
                }
                //播放动画
                getUI().playGiftAnim(dynamicEffectGiftQueue, giftAnimPlayDataGoods, "onDrawCardEnd", true);
            }
        }
        //有正常礼物消息就播放动画
        getUI().showGiftAnim(queueToMyDataGoodss, queueToPlayDataGoodss);
    }

    /**
     * The block is posted to mHandler and runs later, so hostReportOnline() below always runs
     * before the start-live request is sent or the direct-entry path is taken.
     */
    public void startLiveNow() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A request is sent only when room info exists, the room is not a PC room type,
                // the settings panel is not showing (or the UI is gone) and the status is not
                // already 4. Every other case falls through to the direct-entry steps below.
                if (dataLiveRoomInfo != null
                        && !LiveSdkDelegate.getInstance().isPCRoomType()
                        && ((getUI() == null || getUI().isDetached() || !getUI().isSettingShowing()) && dataLiveRoomInfo.getStatus() != 4/* 状态已经是直播中不需要重复开播 */)) {
                    String liveInfoParams = ServiceHub.getInstance().getShareService()
                            .getLiveInfoParams();
                    ApiLiveModel.getDefault().startLiveRoom(dataLiveRoomInfo.getRoomId(), liveInfoParams, "Android_RoomFragment",
                            new ApiResponseCallback<ResponseStartLive>() {
                                @Override
                                public void onFailure2(Throwable exception) {
                                    AppLogger.liveInfo("LiveRoomPresenter", "[Create] start live error");
                                    // On failure the local flag and the delegate's flag are both
                                    // cleared, so neither still claims the host is in the AV room.
                                    isInAvRoom = false;
                                    LiveSdkDelegate.getInstance().setInAvRoom(false);
                                    if (getUI() != null && !getUI().isDetached()) {
                                        getUI().dismissInviteDialog();
                                    }
                                    LiveStatsReporter.getInstance().reportLiveStart(getContext(), new LiveStartInfo.LiveStartInfoBuilder()
                                            .fillFromRoomInfo(dataLiveRoomInfo)
                                            .setResult("2")
                                            .setException("3",exception)
                                            .build());
                                }

                                @Override
                                public void onSuccess(ResponseStartLive response) {
                                    // A success that arrives after the UI is gone or detached
                                    // changes nothing, so room info and the in-AV flags stay as
                                    // they were. A response that is not successful is also
                                    // ignored, and no start report is sent for it.
                                    if (getUI() == null || getUI().isDetached()) {
                                        return;
                                    }
                                    // 状态为直播中
                                    if (response != null && response.isSuccess()) {
                                        // When isSuccess() is true, getData() is read without a
                                        // null check, so a successful response must carry data.
                                        dataLiveRoomInfo.setActualTime(response.getData()
                                                .getActualTime());
                                        // Status 4 marks the room as live, so a later
                                        // startLiveNow() takes the direct-entry path instead of
                                        // sending a second start request.
                                        dataLiveRoomInfo.setStatus(4);
                                        dataLiveRoomInfo.setImmeStart(false);
                                        isInAvRoom = true;
                                        updateMusicHostInAvRoom();
                                        LiveSdkDelegate.getInstance().setInAvRoom(true);
                                        AppLogger.imMessage("LiveRoomIM",
                                                "enterAvRoom onSuccess roomIdShort = "
                                                        + dataLiveRoomInfo.getShortRoomId() + " roomIdLong = "
                                                        + dataLiveRoomInfo.getRoomId());
                                        // 刷新数据
                                        updateDataLiveRoomInfo(dataLiveRoomInfo);
                                        getUI().hideMenu();
                                        AppLogger.engine("LiveRoomPresenter", "[Create] start live, can start talking");

                                        AppLogger.liveLog("[Create] start live, sendWeibo()");
                                        onEnterAvRoomSuccessHost(true);
                                        sendWeiBo();

                                        LiveStatsReporter.getInstance().reportLiveStart(getContext(), new LiveStartInfo.LiveStartInfoBuilder()
                                                .fillFromRoomInfo(dataLiveRoomInfo)
                                                .setResult("1")
                                                .build());
                                    }
                                }
                            });
                    // Returning here keeps the direct-entry steps from running while the start
                    // request is in flight.
                    return;
                }
                // Direct entry sets only the delegate's in-AV flag. onEnterAvRoomSuccessHost gets
                // false here and true after a fresh start, which tells it whether the live was
                // just started.
                LiveSdkDelegate.getInstance().setInAvRoom(true);
                // 当直播状态都不是在开播的时候，直接进入房间
                onEnterAvRoomSuccessHost(false);
                setMicLockReportStatus(LiveRoomPresenter.this, true);
                queryMicLockReportStatus(0, null);
                if (LiveRoomPresenter.getMicQueueModelManager(LiveRoomPresenter.this) != null){
                    LiveRoomPresenter.getMicQueueModelManager(LiveRoomPresenter.this).onQueueStateChanged(true);
                    LiveRoomPresenter.getMicQueueModelManager(LiveRoomPresenter.this).clearView();
                }
            }
        });

        hostReportOnline();
    }

    /**
     * A null room info only logs. A template id above 0 selects the server's video config, and an
     * id with no matching config leaves the current one in place. A gold price of 0 or less counts
     * as free and starts at once; any other price queries pay info first.
     */
    public void startPreLiveRoom(DataLiveRoomInfo dataRoomInfo) {

        if (dataRoomInfo == null) {
            AppLogger.engine("LiveRoomPresenter", "startPreLiveRoom: dataLiveRoomInfo is null");
            return;
        }
        // 声网SDK: 使用服务器返回的视频参数配置
        if (LiveSdkDelegate.isMobileAgoraVideoRoomType(dataRoomInfo.getFuncType())) {
            int templateId = dataRoomInfo.getTemplateId();
            if (templateId > 0) {
                DataAgoraLiveConfig config = AgoraEngineHelper.getInstance().getVideoConfigById(templateId);
                if (config != null) {
                    AgoraEngineHelper.getInstance().applyVideoConfig(config);
                    AgoraEngineHelper.getInstance().setSelectedDefinitionIndex(config.getId());
                }
            }
        }

        if (dataRoomInfo.getGoldPrice() <= 0) {
            onHostClickStartLive(true);
        } else {
            queryPayRoomInfo(dataRoomInfo);
        }
    }
}
