package com.solrino.room.core;

import android.os.Message;
import android.view.View;

import androidx.annotation.Keep;
import account.ServiceHub;
import calendar.CalendarEventHelper;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.gift.DataRoomPetActivity;
import com.solrino.data.live.DataEnterRoomInfoMessageNew;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLivingStatistics;
import com.solrino.data.live.DataMultiRate;
import com.solrino.data.user.DataIsManager;
import com.solrino.data.user.DataUserPermission;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.permission.PermissionCheck;
import com.solrino.permission.PermissionManager;
import com.solrino.room.LiveSwitchConfigData;
import com.solrino.room.R;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.model.LiveRoomInfoConverter;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.end.audience.AudienceLiveEndData;
import com.solrino.room.end.audience.AudienceLiveEndFragment;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataMorePanel;
import com.solrino.room.network.data.DataRecommendRoomResp;
import com.solrino.room.network.response.ResponseLiveSchedule;
import com.solrino.room.petanim.PetAnimProcessController;
import com.solrino.room.pk.part.PkPresenter;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.router.share.ShareCallback;
import com.solrino.router.share.ShareProvider;
import com.solrino.sharedbox.calendar.CalendarEventModel;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.oss.PicVideoUploadListener;
import com.solrino.ui.layout.LiveMainViewsContainer;
import config.LivePlayConfig;
import connection.ConnectionListener;
import java.util.HashMap;
import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;
import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;
import app.log.AppLogger;
import noble.LiveRoomListener;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;

@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel> implements
    LiveMainViewsContainer.MainViewActionListener, RequestMicListener, LiveMediaListener, ConnectionListener, QuestionActionCallback,
    RoomManagerListFragment.RemoveManagerListener, ScreenRecordListener,
    ScreenRecordConfig, RemoteVideoListener,
    MicerUploadListener, LiveGiftPageFragmentListener, ShareCallback,
    OnDrawCardListener, LottieDownloadManager.LottieDownloadListener,
    ExperienceMemberTaskDialog.ExperienceMemberTaskListener, IGiftUpperBusinessPresenter, GiftEffectChecker,
    RoomEngineHost, LiveRoomHost {

    // 是否是从消息列表进入的直播间
    private boolean isFromLastMsg;
    private long mSendCustomMessageStartTime;
    private long mSendCustomMessageC2CStartTime;
    private DataIsManager mDataManager;
    private boolean isAddBlack;
    private String activityLink;
    private String tarotPicbookUrl;//塔罗画册链接
    private String shellMallUrl;//贝壳的接口url
    private String wishListUrl;//许愿清单接口url
    private String advWarmPackUrl;//广告暖包地址
    private String carnivalActivityUrl;//狂欢活动地址
    private String petUrl;//宠物活动地址
    private String crownUrl;//王冠地址
    private String decorationUrl;//装扮地址
    private String suitMallUrl;
    private boolean isShutUp;
    private boolean isHost;
    private long mCurrentSelectedMicId;

    private PicVideoUploadListener mOnSendImageSuccessListener;
    private boolean isWeiboLogin;//微博是否登录成功
    private boolean isSyncWeibo;//是否同步到微博
    private boolean isInRecodScreen;
    private boolean isSwitchRoom;
    private boolean isSlideToggleRoom;
    /**
     * 表示是否应该查询更改房间了
     */
    private boolean mShouldQueryNewRoom;
    private boolean showBalanceNotEnoughing;
    private boolean isReportWatchCount;

    /**
     * 当前关注主播的状态
     */
    private int followAnchorStatus;

    private boolean misJoinFansGroup;//是否加入守护团
    private boolean isNeedShowFansGroupViewAnim;
    private boolean isShowingLiveRoomDialog;//是否正在展示直播间弹窗
    private DataMorePanel mDataMorePanel;//更多面板配置
    private int mFansGroupLevel;//用户守护的守护等级
    private boolean canStopUploadScreenRecord = false; // 是否可以停止录屏
    /**
     * Static, so one value is shared by every presenter instance. saveDataRoomInfo overwrites it,
     * and null is a valid state that callers here check before use.
     */
    public static DataLiveRoomInfo dataLiveRoomInfo;  // 直播间详细信息实体
    /**
     * Static as well, so the flag is shared by every room, not kept per instance.
     */
    public static boolean isShowExperienceMemberTaskNotFinishDialog = false;  // 体验会员任务没有完成的提示框
    private DataRecommendRoomResp recommendRoomResp;  // 直播间的房间推荐请求信息
    private LiveRoomListener recommendationExtra; // 推荐房间所需的extra
    private DataLivingStatistics livingStatistics; //直播间统计
    private DataEnterRoomInfoMessageNew mEnterRoomInfoMessageNew; //进房消息
    private boolean isMiniPlayerEnterRoom;

    private String groupGiftUrl;
    private String giftRefineUrl;

    private LiveRoomHandler mHandler;
    private PkPresenter mPkPresenter;//pk相关
    private LiveSdkDelegate sdkDelegate;
    private boolean mIsRoomInPause;

    private boolean hasSendEnterRoomIMMsg;

    public void sendUpdateManagerPermissionsMsg(long toUid, long anchorUid, DataUserPermission dataPermissions) {
        if (dataLiveRoomInfo != null && dataPermissions != null) {
            // Permission updates are sent only for the anchor of the room currently stored. If the
            // stored room belongs to another anchor, the call is logged and dropped.
            if (dataLiveRoomInfo.getUid() != anchorUid) {
                AppLogger.liveInfo(LiveRoomPresenter.class.getSimpleName(), "sendUpdateManagerPermissionsMsg: dataLiveRoomInfo.getUid() = " + dataLiveRoomInfo.getUid() + " , anchorUid = " + anchorUid);
                return;
            }
            String content = LiveChatFactory.buildPermissionMessage(dataLiveRoomInfo.getRoomId(), dataPermissions);
            sendCustomMessageC2C(1, toUid, content);
        }
    }

    public void sendMessageToHandler(Message message, int delayMillis) {
        if (message == null) {
            return;
        }
        if (mHandler != null) {
            try {
                // Android rejects a Message that is already queued or in use by throwing. The
                // exception is swallowed here, so that send is lost silently. With no handler the
                // message is dropped too.
                mHandler.sendMessageDelayed(message, delayMillis);
            } catch (Exception ignored) {

            }
        }
    }

    public void setVoiceConnect(boolean isVoice) {
        if (isUIExists()) {
            getUI().setVoiceEnabled(isVoice);
        }
    }

    public void setShouldQueryNewRoom(boolean shouldQueryNewRoom) {
        mShouldQueryNewRoom = shouldQueryNewRoom;
    }

    public void setIsRoomInPause(boolean isRoomInPause) {
        mIsRoomInPause = isRoomInPause;
    }

    /**
     * Returns the value just stored, so callers can set and test in one step.
     */
    public boolean setIsSwitchRoom(boolean switchRoom) {
        isSwitchRoom = switchRoom;
        return isSwitchRoom;
    }

    /**
     * Depends on call order: setIsSwitchRoom must run first. While isSwitchRoom is true, the flag
     * becomes true even if false is passed, so it can't be cleared until the switch flag is reset.
     */
    public void setHasSendEnterRoomIMMsg(boolean hasSendEnterRoomIMMsg) {
        // 切换房间时始终视为已发送
        this.hasSendEnterRoomIMMsg = isSwitchRoom ? isSwitchRoom : hasSendEnterRoomIMMsg;
    }

    public void setLivingStatistics(DataLivingStatistics livingStatistics) {
        if (livingStatistics == null) {
            return;
        }
        AppLogger.liveInfo(LiveRoomPresenter.class.getSimpleName(), "SingleRankScore = " + livingStatistics);
        DataLivingStatistics oldLivingStatistics = this.livingStatistics;
        // Keeps the statistics with the highest single-rank score. A lower-scoring update is
        // ignored and an equal score replaces the stored one, so a late or out-of-order report
        // can't lower the score on the end page. Null is ignored.
        if (oldLivingStatistics != null && oldLivingStatistics.getSingleRankScore() > livingStatistics.getSingleRankScore()) {
            return;
        } else {
            this.livingStatistics = livingStatistics;
        }
    }

    public void setLiveRoomAdvData() {
        if (dataLiveRoomInfo == null) {
            return;
        }

        // Entering from the mini player while the room has an active hot-push-card limited gift
        // skips the ad data entirely. The SDK keeps whatever it held before.
        if (isMiniPlayerEnterRoom() && dataLiveRoomInfo.hasEffectiveHotPushCardLimitedGift()) {
            return;
        }
        long roomId = dataLiveRoomInfo.getRoomId();
        LiveSdkDelegate.getInstance().setLiveRoomAdvData(roomId, getLiveRoomAdvData(roomId));
    }

    public void setLivePlayMultiRate(DataMultiRate dataMultiRate) {
        if (dataMultiRate == null) {
            AppLogger.liveInfo(LiveRoomPresenter.class.getSimpleName(), "setLivePlayMultiRate dataMultiRate null");
            return;
        }
        // Only an audience member who is not on mic switches rate. The global play config must be
        // set before the restart, because startPlayAgain picks up the new type from there.
        if (!isHost && !LiveSdkDelegate.getInstance().isOnMic()) {
            LivePlayConfig.multiRateType = dataMultiRate.getType();
            LiveSdkDelegate.getInstance().startPlayAgain();
        }
    }

    public void setMicCardWaitNum(int waitNum) {
        if (getUI() != null) {
            getUI().setMicCardWaitNum(waitNum);
        }
    }

    /**
     * 设置活动地址
     * @param link         活动地址
     */
    public void setActivityLink(String link) {
        activityLink = link;
    }

    @Override
    public void sendBgImageToLive(String fileUrl) {
        getUI().setBgImage(fileUrl);
    }

    @Override
    public void sendDisplayImageToLive(String fileUrl) {
        getUI().showMsgToast(fileUrl);
        getUI().dismissFragmentByTag("image_list_fragment");
    }

    /**
     * 设置贝壳商城地址
     *
     * @param shellMallUrl 贝壳商城接口
     */
    public void setShellMallUrl(String shellMallUrl) {
        this.shellMallUrl = shellMallUrl;
    }

    /**
     * 设置许愿清单活动链接
     */
    public void setWishListUrl(String wishListUrl) {
        this.wishListUrl = wishListUrl;
    }

    /**
     * 设置暖包活动链接
     */
    public void setAdvWarmPackUrl(String advWarmPackUrl) {
        this.advWarmPackUrl = advWarmPackUrl;
    }

    public void setCarnivalActivityUrl(String carnivalActivityUrl) {
        this.carnivalActivityUrl = carnivalActivityUrl;
    }

    public void sendClickBlackListAnalysis(boolean isVertical) {
        // One entry only: watchType is 1 for vertical and 0 otherwise.
        HashMap<String, String> eventMap = new HashMap<>(2);
        eventMap.put("watchType", String.valueOf(isVertical ? 1 : 0));
        uxaEventWithObject("default",
                "click_blacklist", "1", eventMap);
    }

    @Override
    public void sendCustomMessage(int type, String content) {
        if (sdkDelegate != null){
            // The start time is recorded only when the delegate exists, so it always matches a
            // send that actually went out.
            mSendCustomMessageStartTime = System.currentTimeMillis();
            sdkDelegate.sendCustomMessage(type, content);
        }
    }

    @Override
    public void sendCustomMessageC2C(String userId, String content) {
        if (sdkDelegate != null){
            // Same rule as the group send: the timestamp is updated only when a send is
            // dispatched.
            mSendCustomMessageC2CStartTime = System.currentTimeMillis();
            sdkDelegate.sendCustomMessageC2C(userId, content);
        }
    }

    @Override
    public void sendImMessageByService(int type, String content) {
        // The third argument is the inverse of isHost, so it is true for the audience and false
        // for the host.
        sendImMessageByService(type, content, !isHost);
    }

    public void sendReportAnalysis(boolean isVertical) {
        HashMap<String, String> eventMap = new HashMap<>(2);
        eventMap.put("watchType", String.valueOf(isVertical ? 1 : 0));
        uxaEventWithObject("default",
                "click_tool_report", "1", eventMap);
    }

    public void setFromLastMsg(boolean fromLastMsg) {
        isFromLastMsg = fromLastMsg;
    }

    public void setIsJoinFansGroup(boolean isIn) {
        misJoinFansGroup = isIn;
        AppLogger.liveInfo(LiveRoomPresenter.class.getSimpleName(), "misJoinFansGroup" + misJoinFansGroup);
    }

    public void setShowingLiveRoomDialog(boolean showingNobleDialog) {
        this.isShowingLiveRoomDialog = showingNobleDialog;
        AppLogger.common(LiveRoomPresenter.class.getSimpleName(), "isShowingLiveRoomDialog" + isShowingLiveRoomDialog);
    }

    public void setSlideToggleRoom(boolean slideToggleRoom) {
        isSlideToggleRoom = slideToggleRoom;
    }

    public void setIsShowExperienceMemberTaskNotFinishDialog(boolean isShowDialog) {
        isShowExperienceMemberTaskNotFinishDialog = isShowDialog;
    }

    public void setRecommendRoomResp(DataRecommendRoomResp recommendRoomResp) {
        this.recommendRoomResp = recommendRoomResp;
    }

    public void setRecommendationExtra(LiveRoomListener recommendationExtra) {
        this.recommendationExtra = recommendationExtra;
    }

    public void setDataManager(DataIsManager dataManager) {
        mDataManager = dataManager;
    }

    public void setCanStopUploadScreenRecord(boolean canStopUploadScreenRecord) {
        this.canStopUploadScreenRecord = canStopUploadScreenRecord;
    }

    public void setCrownUrl(String crownUrl) {
        this.crownUrl = crownUrl;
    }

    public void setDecorationUrl(String decorationUrl) {
        this.decorationUrl = decorationUrl;
    }


    public boolean setGuestCalendarLiveSchedule(DataLiveRoomInfo dataLiveRoomInfo, int source) {
        // Null room info returns false without requesting permission, so no calendar event is
        // created.
        if (dataLiveRoomInfo == null) {
            return false;
        }
        final CalendarEventModel calendarEventModel = LiveRoomInfoConverter.Companion.toCalendarEventModel(dataLiveRoomInfo);
        PermissionManager.getInstance().requestPermission(16, new PermissionManager.CallBack() {
            @Override
            public void onGranted(boolean isPermission) {
                if (isPermission) {
                    CalendarEventHelper.Companion.addEvent(calendarEventModel);

                    //禁用动画
                    if (getUI() != null) {
                        // The animation is turned off only after the event is added. A denied
                        // request turns it back on, so the two branches always leave it set one
                        // way or the other.
                        getUI().setAnimationEnabled(false);
                    }
                    HashMap<String, String> eventMap = new HashMap<>(2);
                    eventMap.put("isStreamer", String.valueOf(getIsHost(LiveRoomPresenter.this) ? 1 : 0));
                    eventMap.put("source", String.valueOf(source));
                    uxaEventWithObject("default",
                            "cal_added", "1", eventMap);
                } else {
                    if (getUI() != null) {
                        getUI().setAnimationEnabled(true);
                    }
                }
            }
        });
        // Reports the calendar permission state at call time, not the result of the request above.
        // The event is added later in the callback, and only if permission is granted, so a true
        // return doesn't mean the event already exists.
        return PermissionCheck.hasCalendarPermission();
    }

    public void shareLiveRoom(boolean isFullScreen) {
        ShareProvider shareService = ServiceHub.getInstance().getShareService();
        if (shareService != null && getActivity() != null && getContext() != null) {
            // Sharing does nothing unless the service, activity and context are all present.
            shareService.shareLiveRoomInfo(getContext(), "Android_RoomFragment", isFullScreen, getRoomInfo(), getActivity().hashCode());
        }
    }

    /**
     * 同步分享到微博
     */
    public void sendWeiBo() {
        AppLogger.liveInfo(LiveRoomPresenter.class.getSimpleName(), "sendWeiBo() isSyncWeibo: " + isSyncWeibo + ", isWeiboLogin: " + isWeiboLogin + ", isHideWeiBoShareBtn: " + LiveSwitchConfigData.isHideWeiBoShareBtn);
        // A detached view skips sharing even when every share condition holds.
        if (getUI() == null || getUI().isDetached()) {
            return;
        }
        // All three must hold: sync chosen, Weibo login succeeded, and the share button not hidden
        // by the switch config.
        if (isSyncWeibo && isWeiboLogin && !LiveSwitchConfigData.isHideWeiBoShareBtn) {
            ShareProvider shareService = ServiceHub.getInstance().getShareService();
            if (shareService != null && getActivity() != null) {
                shareService.shareLiveRoomDialog(getContext(), "Android_RoomFragment", dataLiveRoomInfo, this, getActivity().hashCode());
            }
        }
    }

    /**
     * 发送关注成功消息
     */
    public void sendFollowHostIM() {
        // Without room info the bubble message is built with room id 0.
        sendCustomMessage(3, LiveChatFactory.buildBubbleMessage2(dataLiveRoomInfo == null ? 0 : dataLiveRoomInfo.getRoomId(), getSendBubbleData()));
    }

    public void sendRecordAnalysis(boolean isVertical) {
        HashMap<String, String> eventMap = new HashMap<>(2);
        eventMap.put("watchType", String.valueOf(isVertical ? 1 : 0));
        uxaEventWithObject("default", "click_screen_recording", "1", eventMap);
    }

    @Override
    public void showCameraAction() {
        getUI().showCamaraAction();
    }

    public void setInRecodScreen(boolean recodScreen) {
        isInRecodScreen = recodScreen;
    }

    public void setImageSuccess(PicVideoUploadListener onSendImageSuccessListener) {
        this.mOnSendImageSuccessListener = onSendImageSuccessListener;
    }

    public void saveDataRoomInfo(DataLiveRoomInfo dataRoomInfo) {
        dataLiveRoomInfo = dataRoomInfo;
        AppLogger.liveInfo(LiveRoomPresenter.class.getSimpleName(), "saveDataRoomInfo update roomInfo");
    }

    public void setGroupGiftUrl(String url) {
        groupGiftUrl = url;
    }

    public void setGiftRefineUrl(String url) {
        giftRefineUrl = url;
    }


    public void setTarotPicBookUrl(String tarotPicbookUrl) {
        this.tarotPicbookUrl = tarotPicbookUrl;
    }


    public void setShutUp(boolean shutUp) {
        isShutUp = shutUp;
        // The field is set before the gift module is notified, because the notification reads it
        // back through isShutUp().
        ServiceHub.getInstance().getGiftModuleService().addShutUp(getRoomId(), isShutUp());
    }


    public void setPKCardHostFollowStatus(boolean isFollowed, long roomId) {
        if (mPkPresenter != null) {
            mPkPresenter.updatePkPetState(isFollowed, roomId);
        }
    }


    public void setPetAnimRes(DataRoomPetActivity dataRoomPetActivity, long roomId) {
        PetAnimProcessController tempPetAnimProcessController = getPetAnimProcessController();
        if (tempPetAnimProcessController != null) {
            tempPetAnimProcessController.setPetActivityResp(roomId, dataRoomPetActivity);
        }
    }

    public void setPetUrl(String petUrl) {
        this.petUrl = petUrl;
    }

    public void setFollowAnchorStatus(int status) {
        followAnchorStatus = status;
    }

    public void setSuitMallUrl(String suitMallUrl) {
        this.suitMallUrl = suitMallUrl;
    }

    public void setFansGroupLevel(int fansGroupLevel) {
        mFansGroupLevel = fansGroupLevel;
    }

    public void setEnterRoomInfoMessageNew(DataEnterRoomInfoMessageNew dataEnterRoomInfoMessageNew) {
        mEnterRoomInfoMessageNew = dataEnterRoomInfoMessageNew;
    }

    public void setMorePanelData(DataMorePanel dataMorePanel) {
        mDataMorePanel = dataMorePanel;
    }

    public void setShowBalanceNotEnoughing(boolean isShowBalanceNotEnoughing) {
        showBalanceNotEnoughing = isShowBalanceNotEnoughing;
    }

    public void setMiniPlayerEnterRoom(boolean miniPlayerEnterRoom) {
        isMiniPlayerEnterRoom = miniPlayerEnterRoom;
    }

    public void setNeedShowFansGroupViewAnim(boolean needShowFansGroupViewAnim) {
        isNeedShowFansGroupViewAnim = needShowFansGroupViewAnim;
    }

    public void sendPlayErrorMsg() {
        AppLogger.videoInfo("sendPlayErrorMsg");
        if (mHandler == null){
            return;
        }
        AppLogger.videoInfo("sendPlayErrorMsg2 play again delay 3s");
        // Retries playback after 3000 ms, as the log says. Each call queues another delayed
        // message and none are de-duplicated, so three errors in a row give three retries. With no
        // handler there is no retry.
        mHandler.sendEmptyMessageDelayed(131, 3000L);
    }

    public void roomReserve(final DataLiveRoomInfo dataRoomInfo, final int calenderSource, final DoubleHitOrderCallback doubleHitOrderCallback) {
        if (dataRoomInfo == null) {
            AppLogger.liveInfo(LiveRoomPresenter.class.getSimpleName(), "roomReserve : mDataLiveRoomInfo is null");
            return;
        }
        long liveRoomId = dataRoomInfo.getRoomId();
        ApiLiveModel.getDefault()
            .roomReserve("Android_RoomFragment", liveRoomId, getLiveInterParamTag(), new ApiResponseCallback<ResponseLiveSchedule>() {

                @Override
                public void onSuccess(ResponseLiveSchedule resp) {
                    // The reply can arrive after the view has gone. It is then dropped without
                    // updating the room info or notifying the callback. Failures are ignored as
                    // well.
                    if (getUI() == null || getUI().isDetached()) {
                        return;
                    }
                    if (resp != null && resp.isSuccess() && resp.getData() != null) {
                        int reserveCount = resp.getData().getReserveUserCount();
                        // The reserved state and count come from the server reply, not from a
                        // local increment.
                        editPreLiveRoomInfo(true, reserveCount);
                        getUI().showScheduleFollowDialogDialog(dataRoomInfo, calenderSource);

                        if (doubleHitOrderCallback != null) {
                            doubleHitOrderCallback.onReserveStateChanged(liveRoomId, true, reserveCount);
                        }
                    }

                }

                @Override
                public void onFailure2(Throwable throwable) {
                }
            });
    }

    public void roomReserveCancel(final DataLiveRoomInfo dataRoomInfo, final DoubleHitOrderCallback doubleHitOrderCallback) {
        if (dataRoomInfo == null) {
            AppLogger.liveInfo(LiveRoomPresenter.class.getSimpleName(), "roomReserve : mDataLiveRoomInfo is null");
            return;
        }
        final long liveRoomId = dataRoomInfo.getRoomId();
        ApiLiveModel.getDefault()
            .roomReserveCancel("Android_RoomFragment", liveRoomId, getLiveInterParamTag(), new ApiResponseCallback<ResponseLiveSchedule>() {
                @Override
                public void onSuccess(ResponseLiveSchedule resp) {
                    // Same rule as reserve: a detached view drops the result, and a failed request
                    // changes nothing.
                    if (getUI() == null || getUI().isDetached()) {
                        return;
                    }

                    if (resp != null && resp.isSuccess() && resp.getData() != null) {
                        int reserveCount = resp.getData().getReserveUserCount();
                        editPreLiveRoomInfo(false, reserveCount);
                        // The calendar event is rebuilt from the same room info that was used to
                        // add it, so deletion relies on both conversions matching.
                        CalendarEventHelper.Companion.deleteEvent(LiveRoomInfoConverter.Companion.toCalendarEventModel(dataRoomInfo));

                        //禁用动画
                        getUI().setAnimationEnabled(false);
                        if (doubleHitOrderCallback != null) {
                            doubleHitOrderCallback.onReserveStateChanged(liveRoomId, false, reserveCount);
                        }
                    }
                }

                @Override
                public void onFailure2(Throwable throwable) {
                }
            });
    }

    /**
     * Cancellation runs only from the cancel-button listener. No confirm listener is set, so the
     * confirm button never cancels the reservation.
     */
    public void roomReserveCancelDialog(final DataLiveRoomInfo dataLiveRoomInfo, final DoubleHitOrderCallback doubleHitOrderCallback) {
        CommonUseDialog highToast = new CommonUseDialog(getContext());
        highToast.setTitleIntRes(R.string.live_schedule_room_please_confirm).setTitleTextBold(true)
            .setMessge(R.string.live_schedule_room_cancel_schedule)
            .setConfirmBtnText(R.string.live_scheduled_think).
            setCancelBtnText(R.string.live_scheduled_cancel)
            .setCloseBtnVisibility(View.VISIBLE).
            setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                @Override
                public void onCancelClickListener(View view) {
                    roomReserveCancel(dataLiveRoomInfo, doubleHitOrderCallback);
                }
            })
            .show();
    }

    public void setReportWatchCount(boolean reportWatchCount) {
        isReportWatchCount = reportWatchCount;
    }

    public void setCurrentMicId(long currentMicId) {
        AppLogger.liveInfo(LiveRoomPresenter.class.getSimpleName(), "setCurrentMicId = " + currentMicId);
        mCurrentSelectedMicId = currentMicId;
    }

    /**
     * 跳转小程序前校验限制
     */
    public boolean shouldInterceptJumpMiniProgram() {
        // Blocks the jump only when the room status is 4 and the user is the host, on mic, or
        // requesting the mic. It shows a toast and returns true, and the caller is expected to
        // stop.
        if (dataLiveRoomInfo != null
            && dataLiveRoomInfo.getStatus() == 4
            && (isHost || isMySelfOnMic() || isInRequest())) {
            ToastUtils.postResource(R.string.live_anchor_and_mic_unsupported_jump_shop);
            return true;
        }
        return false;
    }

    /**
     * 展示直播结束公共无推荐页
     */
    public void showAudienceLiveEndPage(LiveRoomEndListener mAudienceEndListener, String pageType) {
        if (isUIExists()) {
            // In landscape the PK level view is hidden before the end page opens.
            if (getUI().isLandscape()) {
                getUI().setPkLevel(View.GONE);
            }
            AudienceLiveEndData userData = new AudienceLiveEndData();
            // Without room info the end page gets null user info.
            userData.setUserInfo(dataLiveRoomInfo != null ? dataLiveRoomInfo.getUserInfo() : null);
            userData.setFollowed(getUI().isFollowedAnchor());
            userData.setLivingStatistics(getLivingStatistics());
            userData.setRecommendRoomResp(getRecommendRoomResp());
            userData.setPageType(pageType);
            AudienceLiveEndFragment.Companion.show(getFragmentManager(), mAudienceEndListener, userData);
        }
    }
}
