package com.solrino.room.core;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.PingUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.basemodule.utils.DeviceFeatureUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.listener.OnSimpleGiftOperationListener;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.gift.manager.createorder.LiveRoomGiftOrderCreator;
import com.solrino.gift.panel.BaseGiftPanelFragment;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.room.LiveSwitchConfigData;
import com.solrino.room.R;
import com.solrino.room.core.base.MessageHandler;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.data.DataVCOppositeInfo;
import com.solrino.room.core.engine.LiveEngineDelegate;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.engine.ugo.UGoEngine;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.createlive.expenses.LiveStartInfo;
import com.solrino.room.createlive.expenses.LiveStatsReporter;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.liveplayservice.LivePlayRenderView;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.mic.micqueue.BaseMicQueueManager;
import com.solrino.room.mic.micqueue.HostMicQueueManager;
import com.solrino.room.mic.micqueue.ViewerMicQueueManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.LiveRoomDialogManager;
import com.solrino.room.panel.audience.task.FansGroupTaskManager;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.room.video.ImageAndVideoFragment;
import com.solrino.sharedbox.guard.utils.GuardDataManager;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.logic.BackToQueueCache;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.tracking.TrackingManager;
import com.solrino.router.share.ShareCallback;
import com.solrino.ui.layout.LiveMainViewsContainer;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

import account.GiftPanelService;
import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.appinit.AppResources;
import connection.ConnectionListener;
import app.gift.queue.WallChatQueue;
import app.network.ApiClient;
import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;
import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;
import app.log.AppLogger;
import app.ui.LoginGuideCallback;
import app.player.PlayerCallbackAdapter;
import app.config6.PrefsKeys;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;

/**
 * Presenter for one live room screen, used by both host and viewer. isHost picks the mic queue
 * manager and the teardown path in onUIDestory.
 */
@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel> implements
        LiveMainViewsContainer.MainViewActionListener, RequestMicListener, LiveMediaListener, ConnectionListener,
        QuestionActionCallback,
        RoomManagerListFragment.RemoveManagerListener, ScreenRecordListener, ScreenRecordConfig, RemoteVideoListener,
        MicerUploadListener,
        LiveGiftPageFragmentListener,
        ShareCallback,
        OnDrawCardListener,
        LottieDownloadManager.LottieDownloadListener,
        ExperienceMemberTaskDialog.ExperienceMemberTaskListener, IGiftUpperBusinessPresenter, GiftEffectChecker,
        RoomEngineHost,
        LiveRoomHost {

    private PlayerCallbackAdapter mediaPlayerEventAdapter;

    public static DataLiveRoomInfo dataLiveRoomInfo; // 当前房间数据信息

    private final BackToQueueCache backToQueueCache;
    private final WallChatQueue backToQueueGoWallCache;

    public boolean isLiveIMDisconnect;                   // IM是否断开连接

    private final SparseArray<MessageHandler> imMsgHandle;

    private LeakSafeHandler weakHandler;

    private LiveRoomHandler mHandler;

    private LiveSdkDelegate sdkDelegate; //用于区分麦上还是麦下，获取到麦序之后可以复用

    private boolean isWeiboLogin;
    /**
     * Static, so the communicate status is shared by every presenter instance.
     */
    private static int mCommunicateStatus;
    // 当前送礼物或抽礼物连带播放的消息
    private ArrayList<DataGoods> queueToPlayDataGoodss;
    // 当前登陆用户抽礼物连带播放的消息
    private ArrayList<DataGoods> queueToMyDataGoodss;
    // 当前登陆用户送礼物连带播放的消息
    private ArrayList<LiveChatBean> queueToGoWallByMySelf;
    // 其他用户送礼物连带播放的消息
    private ArrayList<LiveChatBean> queueToGoWallByOther;

    private long mCurrentLoginUserId;

    private int mHistoryPraiseCount;
    private int mPraiseCount;
    private boolean isHost;
    private boolean isMuteMode;
    private boolean isSwitchRoom;

    private LivePlayRenderView mRenderView;

    /**
     * 记录当前页面是否已经压后台
     **/
    private boolean mIsRoomInPause = false;

    // 判断是否需要查询看房页面(回看，群聊，直播）跳直播间的标志
    private boolean mShouldQueryNewRoom = false;

    //标记第一次上麦显示toast
    private boolean viewerFirstConnectMic;

    // 标签是否可以直接关闭视频录制
    // 若倒计时结束，则需要点击发送后再关闭视频录制
    private boolean canStopUploadScreenRecord;

    private BaseMicQueueManager mMicQueueModelManager;

    private boolean isNeedCallRemoveFromMicList;
    private long communicateId;

    private LiveEngineDelegate mEngineDelegate;

    private IGiftOrderCreator giftOrderCreator;

    private final OnSimpleGiftOperationListener mOnSimpleGiftOperationListener;

    @Override
    public void onUICreate(Bundle savedInstanceState) {
        AppLogger.imMessage("LiveRoomPresenter", this + "onUICreate");
        if (null == mHandler) {
            mHandler = new LiveRoomHandler();
        } else {
            // A reused handler is cleared so messages queued for the previous UI do not run
            // against the new one.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (sdkDelegate == null) {
            // The singleton is fetched once, with isHost as it is at that moment. Later creates
            // reuse it and do not pass isHost again.
            sdkDelegate = LiveSdkDelegate.getInstance(AppResources.getInstance().getContext(), isHost);
        }
        sdkDelegate.setLiveRoomPresenter(this);
        LiveRoomDialogManager.getInstance().bindRoom(getUI(), this);

        if (giftOrderCreator == null) {
            giftOrderCreator = LiveRoomGiftOrderCreator.newInstance(
                    getContext(),
                    getUI(),
                    mOnSimpleGiftOperationListener
            );
            giftOrderCreator.setGiftUpperBusinessPresenter(this);
        }
        initOtherPresenter();
        if (null == mEngineDelegate) {
            mEngineDelegate = new LiveEngineDelegate(this, this.getUI());
        }
        sdkDelegate.setEngineDelegate(mEngineDelegate);

        getUI().initData();
        // dataLiveRoomInfo is static, so each created room overwrites it for every instance. If
        // the UI gives no room info, the method returns here. The handler, SDK delegate, gift
        // creator and engine delegate are already set up by then, but the player listener, the
        // lottie callback and every query below are skipped.
        dataLiveRoomInfo = getUI().getRoomInfo();
        if (dataLiveRoomInfo == null) {
            AppLogger.liveInfo("LiveRoomPresenter", "onUICreate dataLiveRoomInfo is null");
            return;
        }
        AppLogger.liveInfo("LiveRoomPresenter", "onUICreate init roomInfo");
        if (null == mMicQueueModelManager) {
            // Whether this is a host or viewer queue manager is fixed at first creation.
            // onUIDestory nulls it so the next create picks it again.
            mMicQueueModelManager = isHost ?
                    new HostMicQueueManager(this, getUI()) : new ViewerMicQueueManager(this, getUI());
        }
        if (isVideoRoom() && !isHost) {
            getRenderView();
            int videoWidth = isVideoRoom() ? LivePlayRoomManager.getInstance().getVideoWidth() : 1;
            int videoHeight = isVideoRoom() ? LivePlayRoomManager.getInstance().getVideoHeight() : 1;
            // The render view is attached only when both video dimensions are positive. The size
            // is logged either way.
            if (videoWidth > 0 && videoHeight > 0) {
                if (null != mRenderView) {
                    addRendViewToUI(videoWidth, videoHeight, mRenderView);
                }
            }
            AppLogger.videoInfo("LiveRoomPresenter", "videoWidth:" + videoWidth + ", videoHeight:" + videoHeight);
        }

        if (getUI() != null) {
            getUI().initRoomView();
        }

        valueEngineTypeForSingleRoom();
        mPraiseCount = dataLiveRoomInfo.getLikeCount();
        // The history count starts equal to the current like count at entry, so later likes can be
        // measured against it.
        mHistoryPraiseCount = mPraiseCount;

        if (dataLiveRoomInfo.isInRestModeInLive()) {
            getHistoryCommentsInRestMode();
            reportShowRestLiveRoom();
        } else {
            getHistoryComments();
            if (null != getUI()) {
                // A capacity of 11 leaves room for the five entries plus any added by
                // uxaPageExposureParameter.
                HashMap<String, String> eventParams = new HashMap<>(11);
                eventParams.put("living_room",String.valueOf(getRoomInfo().getRoomId()));
                eventParams.put("anchorId", String.valueOf(getRoomInfo().getUid()));
                eventParams.put("lead", String.valueOf(getUI().getAnchorId()));
                eventParams.put("push_msg_id", getUI().getCurrentTitle());
                eventParams.put("isdeeplink", String.valueOf(getUI().getMicCount()));
                uxaPageExposureParameter(eventParams);
                AnalyticsManager.getInstance().createEvent(getContext(), "consume","live_room_living")
                        .setEventType("7").setCurrentPageId(getUI().getCurrentPageId())
                        .setSourcePageId(getUI().getSourcePageId())
                        .setParams(eventParams).report();

                DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
                // The first-charge pop needs the config switch, a logged-in account, and
                // isRecharge true on it.
                if (LiveSwitchConfigData.isShowFirstChargePop && null != dataLogin && dataLogin.isRecharge()) {
                    getNewUserFirstCharge();
                }
                AnalyticsUtil.onPageEvent(getContext(), "live_room_living");
            }
        }
        LivePlayRoomManager.getInstance().addPlayerEventListener(mediaPlayerEventAdapter);

        TrackingManager.track("event_2");
        AnalyticsUtil.onCustomEvent(getContext(), "__cust_event_2");

        // 观众进入(或者展示回播)直播间 上报solar-engine
        trackTorleLiaEvent();

        if (isHost) {
            // 为主播，查询微博的登陆信息
            isWeiboLogin = ServiceHub.getInstance().getAccountService().isWeiBoLogin();
            // 判断微博是否需要显示同步
            showOrHideSyncWeibo();
            getUI().setBtnStartLiveShow(dataLiveRoomInfo.isInRestModeInLive());
            // 查询自己的im token，尝试重新登陆im
            sdkDelegate.querySelfIMTokenAndUpdate();

        } else {
            // 用户禁言接口
            checkUserIsForbided();
            checkViewerIsManager(true, 0);
            // 查询观众信息
            queryViewerInfo();
            // 开始滚动轮询
            if (4 == dataLiveRoomInfo.getStatus()) {
                AppLogger.liveInfo("LiveRoomPresenter", "viewer enter live room, start the clock");
                if (isSwitchRoom) {
                    rollPolling();
                }
            }
        }
        ((LiveStreamingActivity)getContext()).dismissWaitingDialogIfShowing();

        // 如果有非全局大礼物则在这里请求
        checkIfShowBigGift();

        // 更新任务进度(刷新红点)
        updateJoinFansGroupTimes();

        // 注册lottie下载状态的监听
        registerLottieDownloadCallback();

        // 查询手气徽章
        checkIsNeedGetLuckyCat();

        // Without an account service the previous login user id is kept.
        if (null != ServiceHub.getInstance().getAccountService()) {
            mCurrentLoginUserId = ServiceHub.getInstance().getAccountService().getAccountId();
        }

        // Permanent status is queried only while it is still missing and the user is logged in.
        if (null == LoginInfoManager.getInstance().getPermanentStatus()
                && ServiceHub.getInstance().getLoginService().isLogin()) {
            // 获取定制配置信息
            queryPermanentStatus();
        }

        queryRoomConfiguration();

        ServiceHub.getInstance().getLoginService().checkLoginStatus(getContext(), new LoginGuideCallback() {

            @Override
            public void onLoginResult(boolean result, @Nullable String message) {
                // The login check can answer after the UI is gone. A failed login finishes the
                // screen, and a non-empty message is still shown as a toast.
                if (!isNewUIExists()) {
                    return;
                }
                if (!result) {
                    getUI().finishMySelf();
                }
                if (!TextUtils.isEmpty(message)) {
                    getUI().showToast(message);
                }
            }
        });
    }

    @Override
    public void onUIDestory() {
        ServiceHub.getInstance().getIMService().onLeaveRoom();
        // A pending mic request is withdrawn only when the flag is set and room info exists. It
        // uses the communicateId recorded for that request.
        if (isInRequest() && isNeedCallRemoveFromMicList && null != dataLiveRoomInfo) {
            DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
            if (null != dataLogin) {
                ((LiveStreamingActivity) getContext()).removeFromRequestList(dataLiveRoomInfo.getRoomId(),
                        1, dataLogin.getId(), communicateId);
            }
        }
        if (null != mEngineDelegate) {
            mEngineDelegate.release(0, 1);
            mEngineDelegate = null;
        }

        if (null != mMicQueueModelManager) {
            mMicQueueModelManager.release();
            mMicQueueModelManager = null;
        }

        UGoEngine.release();

        if (sdkDelegate != null) {
            //为防止内存泄漏，退出页面，清除presenter对象和dataliveroominfo
            sdkDelegate.setLiveRoomPresenter(null);
            // A viewer whose room status is 4, or whose room info is null, keeps the SDK
            // delegate's streaming state and heartbeats. A host always tears them down.
            if (!isHost) {
                if (dataLiveRoomInfo != null) {
                    // 不直播状态无推流
                    if (dataLiveRoomInfo.getStatus() != 4) {
                        sdkDelegate.onUiDestroy();
                        sdkDelegate.setDataLiveRoomInfo(null, true);
                        sdkDelegate.removeAllHeartBeat("RoomPresenter onUIDestory");
                    }
                }
            } else {
                sdkDelegate.onUiDestroy();
                sdkDelegate.setDataLiveRoomInfo(null, true);
                sdkDelegate.removeAllHeartBeat("RoomPresenter onUIDestory");
            }

            // The engine delegate is detached from the SDK delegate after the host or viewer
            // teardown, matching how onUICreate attaches it again.
            sdkDelegate.setEngineDelegate(null);
        }
        LiveRoomDialogManager.getInstance().release();
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }

        // The four play queues stay null after this; nothing shown re-creates them.
        if (null != queueToPlayDataGoodss) {
            queueToPlayDataGoodss = null;
        }

        if (null != queueToMyDataGoodss) {
            queueToMyDataGoodss = null;
        }

        if (null != queueToGoWallByOther) {
            queueToGoWallByOther = null;
        }

        if (null != queueToGoWallByMySelf) {
            queueToGoWallByMySelf = null;
        }

        // 用户登出房间后，管理员设为false
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (null != dataLogin) {
            // The manager flag is reset on the shared account object, whatever room this was.
            dataLogin.setIsManager(0);
        }

        GuardDataManager.getInstance().removeRoomCache(getRoomId());

        if (!LiveSwitchConfigData.isNotReportExitRoom) {
            // An exit report is sent only when the switch allows it and the room status is 1.
            if (dataLiveRoomInfo != null && dataLiveRoomInfo.getStatus() == 1) {
                ApiLiveModel apiLiveModel = ApiLiveModel.getDefault();
                long roomId = dataLiveRoomInfo == null ? 0 : dataLiveRoomInfo.getRoomId();
                apiLiveModel.exitLiveRoom(roomId, "Android_RoomFragment", getLiveInterParamTag(), null);
            }
        }

        LivePlayRoomManager.getInstance().removePlayerEventListener(mediaPlayerEventAdapter);

        if (null != imMsgHandle) {
            imMsgHandle.clear();
        }

        if (null != backToQueueCache) {
            backToQueueCache.clear();
        }

        if (null != backToQueueGoWallCache) {
            backToQueueGoWallCache.clear();
        }

        unRegisterLottieDownloadCallback();

        GiftPanelService giftService = ServiceHub.getInstance().getGiftModuleService();


        FansGroupTaskManager.getInstance().removeTaskCache(getRoomId());
        if (giftService != null) {
            giftService.releaseGiftCacheData();
            giftService.releaseReceiverGuardGroupCacheData();
        }

        // Unlike mHandler, weakHandler is not null-checked, so it must already be set when the UI
        // is destroyed.
        weakHandler.removeCallbacksAndMessages(null);

        // 关闭所有的Dialog的
        LiveRoomDialogManager.getInstance().dismissAll(getFragmentManager());

        // The static value is reset to -1 when the room is left.
        PrefsKeys.minusOneValue = -1;
        this.setDataManager(null);
    }

    @Override
    public void onUIPause() {
        // Recording stops on pause only when it can stop directly. Otherwise, as noted on the
        // field, it must be sent first.
        if (canStopUploadScreenRecord) {
            stopUploadScreenRecord("cancel_from_liveroompresenter_onuipause");
        }
        stopRoomAllAnimation();
    }

    @Override
    public void onUIResume() {
        mIsRoomInPause = false;
        // The flag is consumed once. IM is marked disconnected before the refetch. On failure the
        // normal resume action runs; on success only dealNewRoomInfo runs, and only if the UI
        // still exists.
        if (mShouldQueryNewRoom) {
            mShouldQueryNewRoom = false;
            isLiveIMDisconnect = true;
            // dataLiveRoomInfo must be non-null here, since getUid is called without a check.
            ApiClient.getInstance().fetchLiveRoomInfo(dataLiveRoomInfo.getUid(), "Android_RoomFragment",
                    getLiveInterParamTag(),
                    new ApiResponseCallback<ResponseLiveRoomInfo>() {
                        @Override
                        public void onFailure2(Throwable t) {
                            AppLogger.liveInfo("LiveRoomPresenter", "Enter group chat / playback, queryLiveRoomInfoById fail");
                            handleOnResumeAction();
                        }

                        @Override
                        public void onSuccess(ResponseLiveRoomInfo respGroupSpaceInfo) {
                            AppLogger.liveInfo("LiveRoomPresenter", "Enter group chat / playback, queryLiveRoomInfoById completed");
                            if (!isNewUIExists()) {
                                return;
                            }
                            if (respGroupSpaceInfo.isSuccess()) {
                                dealNewRoomInfo(respGroupSpaceInfo);
                            }
                        }

                    });

        } else {
            handleOnResumeAction();
        }

        resumeRoomAllAnimation();
        if (null != mHandler) {
            // Message 12 is posted 500 ms after every resume.
            mHandler.sendEmptyMessageDelayed(12, 500);
        }
    }

    @Override
    public void onUIStop() {
        super.onUIStop();
        // The paused flag is set on stop, not on pause, and cleared on resume.
        mIsRoomInPause = true;
    }

    //视频录制片段上传失败
    @Override
    public void onUploadVideoFail(int part) {
        if (getUI() == null || getUI().isDetached()) {
            return;
        }
        getUI().showToast(R.string.one_video_upload_fail);
        ImageAndVideoFragment fragment = getUI().getImageAndVideoFragment();
        if (null != fragment) {
            // A failed segment upload is passed to the fragment as progress -1.
            fragment.updateProgressFromManager(-1);
        }
    }

    @Override
    public void onUploadVideoProgressChanged(final int progress) {
        if (getUI() == null || getUI().isDetached()) {
            return;
        }
        ImageAndVideoFragment fragment = getUI().getImageAndVideoFragment();
        if (null != fragment) {
            fragment.updateProgressFromManager(progress);
        }
    }

    @Override
    public void onViewerStartTalkSuccess() {
        // A mic connect is accepted only with communicate status 1 or 2, or in an Agora room type.
        // Otherwise the viewer is taken off the mic with reason 7, and nothing below runs.
        if (mCommunicateStatus != 1 && mCommunicateStatus != 2
                && !LiveSdkDelegate.getInstance().isAgoraRoomType()) {
            //上麦没有上麦排麦异常，需要通知下麦
            AppLogger.warn("onViewerStartTalkSuccess: connect mic exception handling");
            viewerStopTalk(7);
            return;
        }
        // The request state is set to 2 only after the status check above passed.
        setInRequest(2);
        // This local variable shadows the static room info field.
        DataLiveRoomInfo dataLiveRoomInfo = getRoomInfo();
        if (null != dataLiveRoomInfo) {
            String customMessage = LiveChatFactory.buildConnectMicMessage(dataLiveRoomInfo.getRoomId());
            sendCustomMessageC2C(1, dataLiveRoomInfo.getUid(), customMessage);
        }
        queryAnchorPicVideoSwitcherStatus();
        if (null != mHandler) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    getUI().setPlaying(false);
                    getUI().setAudienceMode(true);
                    if (getUI().isMicAllowed()) {
                        if (isLandscape()) {
                            getUI().dismissPkBanner();
                        }
                    }
                }
            });
        }
        AppLogger.debug("isMuteMode: " + isMuteMode);
        // The first-connect hint needs sound on, the first connect, and no headset. The flag is
        // cleared only when the posted task finds the UI alive, so otherwise the hint is tried
        // again on the next connect.
        if (!isMuteMode && viewerFirstConnectMic) {
            if (!DensityUtils.isHeadsetOn(AppResources.getInstance().getContext())) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().setGiftCount(R.string.first_connect_mic_inmusic);
                        viewerFirstConnectMic = false;
                    }
                });
            }
        }

        if (null != mEngineDelegate) {
            mEngineDelegate.setLiveTitle("client_start_connectmic_and_enteravroom");
        }
    }

    @Override
    public void onViewerStopTalkSuccess() {
        AppLogger.engine("LiveRoomPresenter", "onViewerStopTalkSuccess: micer release engine union entrance");
        // Hosts ignore this callback. For viewers the order is: release the mic engine, restart
        // pull playback, reset the UI, then stop the remote preview.
        if (!isHost) {
            if (null != mEngineDelegate) {
                mEngineDelegate.releaseViewerMic();
            }
            LiveSdkDelegate.getInstance().startPlayAgain();
            viewerStopTalkResetUI();
            LiveSdkDelegate.getInstance().stopRemotePreview();
            PingUtil.pingHostAsync("client_stop_talk", "pull.stream-host.example");
        }
    }

    public void onsendCustomMsgFailed(int errorcode, String msg, String errorMsg, int drawTimes) {

        // Any parse failure or exception ends the method silently. msg must be JSON, and its "t"
        // field is compared as the string "105".
        try {
            JSONObject object;
            object = new JSONObject(msg);
            String messageType = object.optString("t");
            if (String.valueOf(105).equals(messageType)) {
                LiveStatsReporter.getInstance().reportLiveStart(getContext(), new LiveStartInfo.LiveStartInfoBuilder()
                        .fillFromRoomInfo(dataLiveRoomInfo)
                        .setResult("2")
                        .setError("8", errorcode, errorMsg)
                        .build());
            }

            LiveChatFactory.ChatMessageParser parser = LiveChatFactory.parseRoomBuilder(msg);
            // With error code 0 only the report above is made. A fake danmaku is cached and shown
            // locally; otherwise only message type 200 gets a gift tip.
            if (errorcode != 0) {
                if (LiveSdkDelegate.getInstance().isNeedSendFakeDanma(errorcode, msg)) {
                    if (parser != null && parser.toLiveChatBean() != null) {
                        cacheMsgChat(parser.toLiveChatBean());
                        getUI().setVolume(drawTimes);
                    }
                } else if (parser != null && parser.getMessageType() == 200) {
                    LiveChatBean chatBean = parser.toLiveChatBean();
                    if (chatBean != null && getUI() != null) {
                        getUI().showGiftTip(chatBean.content, errorcode, errorMsg);
                    }
                }
            }
        } catch (Throwable e) {
            return;
        }
    }

    /// 外部守护群弹窗点击进行的响应
    @Override
    public void openAudiencePanel(final int position, int groupType) {
        if (getUI() == null) {
            return;
        }
        getUI().openGuardianGroupPanel(groupType);
    }

    public void openExperienceMemberDialog(boolean isShowMemberGap) {
        if (!isUIExists()) {
            return;
        }
        // The screen is rotated to portrait before any of the checks below, so it stays rotated
        // even if no dialog is shown.
        getUI().checkRotatePortrait();
        FragmentActivity activity = getUI().getActivityContext();
        if (activity == null) {
            return;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm == null) {
            return;
        }

        ExperienceMemberTaskDialog mBuyWatchPermissionsDialog =
                ExperienceMemberTaskDialog.newInstance(0, isShowMemberGap, getRoomId());
        mBuyWatchPermissionsDialog.setOnExperienceMemberTaskListener(this);
        mBuyWatchPermissionsDialog.show(fm);
    }

    /**
     * 展开礼物面板至背包(福袋)
     */
    @Override
    public void openGiftPanelBackpackTab() {
        // The default tab id is static, so it applies to the next gift panel opened through this
        // class.
        BaseGiftPanelFragment.defaultCheckId = 5;
        onClickGiftCtrl();

    }

    /**
     * 打开耳返功能
     */
    public void openHeadSetMonitor() {
        // Ear monitoring is turned on only when the saved switch is on and a headset is connected.
        // The sound effect is always restored, defaulting to position 0.
        boolean isHeadSetOpen = (boolean) SpUtils.get(getContext(), "is_head_set_open", false);
        if (isHeadSetOpen) {
            if (DeviceFeatureUtils.isHeadsetConnected(getContext())) {
                LiveSdkDelegate.getInstance().setEnableVoiceBackwards(true);
                getUI().setFullScreenMode(true);
            }
        }
        // 恢复上次的设置音效设置
        int soundPosition = (int) SpUtils.get(getContext(), "current_select_live_sound_position", 0);
        LiveSdkDelegate.getInstance().setSoundEffect(soundPosition);
    }

    public void pkVoiceConnectEnterAvRoom(DataVCOppositeInfo dataVCOppositeInfo) {
        // This is a no-op with a log when no engine delegate exists, as before onUICreate or after
        // onUIDestory.
        if (null != mEngineDelegate) {
            mEngineDelegate.startVoiceConnect(dataVCOppositeInfo);
        } else {
            AppLogger.engine("LiveRoomPresenter", "pkVoiceConnectEnterAvRoom: mEngineDelegate is null");
        }
    }

    public void pkVoiceConnectExitAvRoom() {
        // This is a no-op with a log when no engine delegate exists, as before onUICreate or after
        // onUIDestory.
        if (null != mEngineDelegate) {
            mEngineDelegate.stopPKVoiceConnect();
        } else {
            AppLogger.engine("LiveRoomPresenter", "pkVoiceConnectExitAvRoom: mEngineDelegate is null");
        }
    }
}
