package com.solrino.room.core;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Keep;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.live.DataBroadcastOrWall;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseIsForbid;
import com.solrino.response.ResponseIsManager;
import com.solrino.response.ResponseOrder;
import com.solrino.response.ResponseUserGuardGroupInfo;
import com.solrino.room.R;
import com.solrino.room.core.engine.LiveEngineDelegate;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.model.LiveRoomInfoConverter;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.core.view.LivePiaContainerView;
import com.solrino.room.createlive.CreateLiveManager;
import com.solrino.room.createlive.data.DataCreateRoomType;
import com.solrino.room.createlive.data.DataLiveOption;
import com.solrino.room.createlive.data.ResponseLiveOption;
import com.solrino.room.dialog.RoomDialogs;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.liveinteract.adapter.InteractLineType;
import com.solrino.room.liveinteract.data.LiveInteractArgs;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataRoomConfiguration;
import com.solrino.room.pk.data.ResponseDataPiaSession;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.router.share.ShareCallback;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.ui.layout.LiveMainViewsContainer;

import account.ServiceHub;
import connection.ConnectionListener;
import imagecropper.CropImage;
import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;
import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;
import app.log.AppLogger;
import roommodel.RoomManageModel;
import roomnotify.RoomChangeNotifier;
import screenrecord.ScreenRecordListener;
import screenrecord.ScreenRecordPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel> implements LiveMainViewsContainer.MainViewActionListener, RequestMicListener, LiveMediaListener, ConnectionListener, QuestionActionCallback, RoomManagerListFragment.RemoveManagerListener, ScreenRecordListener, ScreenRecordPresenter, RemoteVideoListener, MicerUploadListener, LiveGiftPageFragmentListener,
        ShareCallback, OnDrawCardListener, LottieDownloadManager.LottieDownloadListener, ExperienceMemberTaskDialog.ExperienceMemberTaskListener ,
        IGiftUpperBusinessPresenter , GiftEffectChecker, RoomEngineHost, LiveRoomHost {

    /**
     * Static, so every presenter instance shares it. Many requests below return early or send
     * nothing while it is null.
     */
    public static DataLiveRoomInfo dataLiveRoomInfo;
    private DataLiveRoomInfo mPreLiveRoomInfo;

    private LiveEngineDelegate mEngineDelegate;

    /**
     * Keyed by user id string. emptyCurrentOnMicBean clears it only for viewers; a host keeps its
     * entries.
     */
    private final Map<String, DataMicBean> mCurrentOnMicBeans;
    private LoadingDialog mWaitingDialog;
    private boolean misJoinFansGroup;
    private boolean isGuardUpgrade;
    private boolean isWeeklyDone;
    private boolean isHost;
    private LiveSdkDelegate sdkDelegate;

    /**
     * Gets true once a checkUserBuyFans request returns, even if the server reports failure, and
     * false when the request fails. It is never called if the UI is gone by then.
     */
    interface FansBuyCallback {

        void onResult(boolean isSuccess);

    }

    /**
     * The request uses the room id and uid of the static dataLiveRoomInfo, so nothing is sent
     * while that is null. On failure the account's manager flag stays as it was.
     */
    public void checkIsRoomManager(final long roomId, long anchroId, long uid, int bizCode) {
        if (dataLiveRoomInfo == null) return;
        ApiLiveModel.getDefault().checkIsRoomManager(dataLiveRoomInfo.getRoomId(), dataLiveRoomInfo.getUid(), bizCode, "Android_RoomFragment", new ApiCallback<ResponseIsManager>() {
            @Override
            public void onSuccess(ResponseIsManager result) {

                if (result != null && result.getData() != null) {

                    DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
                    if (dataLogin == null) {
                        AppLogger.liveInfo("LiveRoomPresenter", "checkViewerIsManager: dataLogin is null");
                        return;
                    }

                    if (result.getData().isManager()) {
                        AppLogger.liveInfo("LiveRoomPresenter", "user open member be live room manager");
                        dataLogin.setIsManager(1);
                        if (getUI() != null && !getUI().isDestoryed()) {
                            getUI().showNetworkError();
                        }

                    } else {
                        AppLogger.liveInfo("LiveRoomPresenter", "user open member not being live room manager");
                        dataLogin.setIsManager(0);

                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    /**
     * Only phone video rooms need the server's live option check. Any other room type goes
     * straight to the room config. A request failure, missing room types or no entry with id 2 all
     * end in onVideoRoomUnavailable.
     */
    public void checkLiveOptionForPreRoom(final DataLiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            AppLogger.liveInfo("LiveRoomPresenter", "checkLiveOptionForPreRoom roomInfo is null");
            return;
        }
        if (!roomInfo.isPhoneVideoRoomType()) {
            getRoomConfigForStartPreLiveRoom(roomInfo);
            return;
        }
        if (getUI() == null) {
            AppLogger.liveInfo("LiveRoomPresenter", "ui is null");
            return;
        }
        ApiLiveModel.getDefault().getLiveOption(getUI().getPageName(), getLiveInterParamTag(), new ApiCallback<ResponseLiveOption>() {
            @Override
            public void onSuccess(ResponseLiveOption result) {
                DataLiveOption data = result.getData();
                if (data != null && data.getRoomTypes() != null) {
                    // the first room type with id 2 decides whether the pre-live room may be created
                    boolean canCreate = false;
                    for (DataCreateRoomType type : data.getRoomTypes()) {
                        if (type != null && type.getId() == 2) {
                            canCreate = type.isCanCreate();
                            break;
                        }
                    }
                    if (canCreate) {
                        getRoomConfigForStartPreLiveRoom(roomInfo);
                        return;
                    }
                }
                LiveRoomPresenter.onVideoRoomUnavailable(LiveRoomPresenter.this);
            }

            @Override
            public void onFailure2(Throwable throwable) {
                LiveRoomPresenter.onVideoRoomUnavailable(LiveRoomPresenter.this);
            }
        });
    }

    /**
     * 8Party rooms start at once, without looking at the configuration. Otherwise the room's func
     * type is checked against the configured type. Types 0 and 14 compare with the audio type,
     * types 8 and 15 with the video type, and types 7 and 9 always switch to the video type. Any
     * other func type does nothing.
     */
    public void checkRoomType(DataLiveRoomInfo info, DataRoomConfiguration configuration) {
        if (info == null) {
            AppLogger.engine("LiveRoomPresenter", "checkRoomType: dataLiveRoomInfo is null");
            return;
        }
        if (info.is8Party()) {
            AppLogger.engine("LiveRoomPresenter", "checkRoomType: 8Party Room Preview Live just create");
            startPreLiveRoom(info);
            return;
        }
        int audioRoomType = CreateLiveManager.getInstance().getAudioRoomType(configuration);
        int videoRoomType = CreateLiveManager.getInstance().getVideoRoomType(configuration);
        AppLogger.engine("LiveRoomPresenter", "checkRoomType funcType = " + info.getFuncType() + ", audioRoomType = " + audioRoomType + ", videoRoomType = " + videoRoomType);
        switch (info.getFuncType()) {
            // For example, func type 0 with a configured audio type of 14 calls
            // updateRoomFuncType(info, 14). With a configured audio type of 0 the pre-live room
            // starts unchanged.
            case 0:
                if (audioRoomType != 0) {
                    updateRoomFuncType(info, audioRoomType);
                } else {
                    startPreLiveRoom(info);
                }
                break;
            case 7:
            case 9:
                updateRoomFuncType(info, videoRoomType);
                break;
            case 8:
                if (videoRoomType != 8) {
                    updateRoomFuncType(info, videoRoomType);
                } else {
                    startPreLiveRoom(info);
                }
                break;
            case 14:
                if (audioRoomType != 14) {
                    updateRoomFuncType(info, audioRoomType);
                } else {
                    startPreLiveRoom(info);
                }
                break;
            case 15:
                if (videoRoomType != 15) {
                    updateRoomFuncType(info, videoRoomType);
                } else {
                    startPreLiveRoom(info);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both result paths run only while the UI is alive, so a late reply after the page closes is
     * dropped without a callback.
     */
    public void checkUserBuyFans(final long userId, final long anchorId, final long groupId, final boolean isGuardUpgrade, final boolean isSendMessage, final FansBuyCallback callBack) {
        ApiLiveModel.getDefault().checkUserBuyFans("Android_RoomFragment", userId, anchorId, groupId, getLiveInterParamTag(), new ApiCallback<ResponseUserGuardGroupInfo>() {
            @Override
            public void onSuccess(ResponseUserGuardGroupInfo response) {
                if (LiveRoomPresenter.isUIAlive(LiveRoomPresenter.this)) {
                    if (response.isSuccess()) {
                        final DataUserGuardGroupInfo data = response.getData();
                        if (null != data) {
                            checkUserBuyFansSuccess(userId, data, isGuardUpgrade);
                        }
                    }
                    if (callBack != null) {
                        callBack.onResult(true);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (LiveRoomPresenter.isUIAlive(LiveRoomPresenter.this)) {
                    checkUserBuyFansError(userId, isGuardUpgrade, isSendMessage);
                    if (callBack != null) {
                        callBack.onResult(false);
                    }
                }
            }
        });
    }

    /**
     * On failure the UI gets a placeholder: not a fans group member, level 1, style 1, medals off.
     * It is pushed only when isSendMessage is set.
     */
    public void checkUserBuyFansError(long userId, boolean isGuardUpgrade, boolean isSendMessage) {
        if (isUIExists()) {
            DataUserGuardGroupInfo data = new DataUserGuardGroupInfo();
            data.setBuyFansGroup(false);
            data.setFansGroupName(StringResUtil.getString(R.string.tv_guard_group));
            data.setStyleId(1);
            data.setLevel(1);
            data.setFansGroupMedalStatus(0);
            data.setFansGroupWeekMedalStatus(0);
            data.setActivityUpgradeMedalStatus(2);
            if (isSendMessage) {
                getUI().updateGuardGroup(userId, data, isGuardUpgrade);
            }
        }
        AppLogger.liveInfo("LiveRoomPresenter", "checkUserBuyFansError");
    }

    public void checkUserBuyFansSuccess(long userId, DataUserGuardGroupInfo data, boolean isGuardUpgrade) {
        // The cached guard info is updated before the UI, so the view reads the new data when it
        // refreshes.
        if (isUIExists()) {
            if (data != null) {
                updateGuardGroupInfo(userId, data);
                getUI().updateGuardGroup(userId, data, isGuardUpgrade);
            }
        }
        // This logs the fields, not the isGuardUpgrade argument.
        String msg = "checkUserBuyFansSuccess : misJoinFansGroup " + misJoinFansGroup + " isWeeklyDone " + isWeeklyDone + ", isGuardUpgrade: " + this.isGuardUpgrade;
        AppLogger.liveInfo("LiveRoomPresenter", msg);
    }

    /**
     * Skipped when there is no current room or no logged-in account. The reply sets both the
     * forbid and the silence state.
     */
    public void checkUserIsForbided() {
        if (dataLiveRoomInfo != null) {
            DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
            if (dataLogin == null) {
                return;
            }
            long uid = dataLogin.getUid();
            ApiLiveModel.getDefault().checkIsForbid(dataLiveRoomInfo.getRoomId(), uid, "Android_RoomFragment", new ApiCallback<ResponseIsForbid>() {
                @Override
                public void onSuccess(ResponseIsForbid result) {
                    if (getUI() != null && !getUI().isDetached() && result != null && result.getData() != null) {
                        LiveRoomPresenter.setForbid(LiveRoomPresenter.this, result.getData().isForbid());
                        setShutUp(result.getData().isSilence());
                    }
                }

                @Override
                public void onFailure2(Throwable throwable) {
                    if (getUI() != null && !getUI().isDetached()) {
                        AppLogger.liveError("LiveRoomPresenter", "checkIsForbid", throwable);
                    }
                }
            });
        }
    }

    @Override
    public void chooseEffect(int effect) {
        getUI().onEffectChosen(effect);
    }

    /**
     * On success the cleared user is told by a C2C message that carries the room id. A failure is
     * ignored.
     */
    public void clearMicDiamonds(long uid) {
        if (dataLiveRoomInfo == null) {
            return;
        }
        final String userId = String.valueOf(uid);
        ApiLiveModel.getDefault().clearMicDiamonds(dataLiveRoomInfo.getRoomId(), uid, "Android_RoomFragment", getLiveInterParamTag(), new ApiCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData result) {
                String content = LiveChatFactory.micDiamondsClearedMessage(LiveRoomPresenter.dataLiveRoomInfo.getRoomId());
                sendCustomMessageC2C(userId, content);
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    public void clickGuardGroup() {
        if (isUIExists()) {
            getUI().clickGuardGroup();
        }

    }

    public void clickGuardRanking() {
        if (isUIExists()) {
            getUI().clickGuardRanking();
        }
    }

    @Override
    public void clickRedPacketGift(long redPacketGiftId) {
        if (isUIExists()) {
            getUI().clickRedPacketGift(redPacketGiftId);
        }
    }

    public void clickWatchLive() {
        if (isUIExists()) {
            getUI().onClickWatchLive();
        }
    }

    /**
     * Voice backwards is turned off before the UI leaves full-screen mode.
     */
    public void closeHeadSetMonitor() {
        LiveSdkDelegate.getInstance().setEnableVoiceBackwards(false);
        getUI().setFullScreenMode(false);
    }

    /**
     * The type 3 message is sent first, while the room is still joined. Without room info it
     * carries room id 0. Background play is then stopped and its room info and flag are cleared
     * before the room is quit.
     */
    public void closeLiveRoom() {
        long roomId = dataLiveRoomInfo != null ? dataLiveRoomInfo.getRoomId() : 0;
        sendCustomMessage(3, LiveChatFactory.enterMessage(roomId));
        LiveSdkDelegate.getInstance().backgroudPlayQuitRoom(false);
        LiveSdkDelegate.getInstance().setDataLiveRoomInfo(null, true);
        LiveSdkDelegate.getInstance().setBackgroundPlaying(false);
        if (LiveSdkDelegate.getInstance() != null) {

            quiteLiveRoom();
        }
    }

    /**
     * After the viewer stops talking, playback of the room stream is started again.
     */
    public void closeMic() {
        AppLogger.engine("LiveRoomPresenter", "closeMic: viewer close mic");
        if (sdkDelegate != null) {
            sdkDelegate.viewerStopTalk(6);
            sdkDelegate.startPlayAgain();
        }
    }

    /**
     * A default func type in args is replaced by the current room's type. If there is no room
     * info, the default is written back unchanged. The LINE tab is hidden when the global line
     * switch is off or the func type blocks lines. The PK tab is hidden by func type and the
     * communicate max number.
     */
    public void configLiveInteractArgs(LiveInteractArgs args) {
        if (args == null) {
            return;
        }
        int roomFuncType = args.getRoomFuncType();
        if (args.isDefaultRoomFuncType(roomFuncType)) {
            if (getRoomInfo() != null) {
                roomFuncType = getRoomInfo().getFuncType();
            }
            args.setRoomFuncType(roomFuncType);
        }
        boolean globalLineSwitch = args.isGlobalLineSwitch();
        AppLogger.liveInfo("LiveRoomPresenter", "configLiveInteractArgs hide tab funcType:" + roomFuncType + ", isGlobalLineSwitch:" + globalLineSwitch);
        if (!globalLineSwitch || LiveInteractArgs.isInterceptLine(roomFuncType)) {
            args.addHideType(InteractLineType.LINE);
        }
        if (LiveInteractArgs.isInterceptPk(roomFuncType, getCommunicateMaxNum())) {
            args.addHideType(InteractLineType.PK);
        }
    }

    /**
     * Codes 4002 and 2131 are claimed by isCustomErrorCode, so onSuccess handles them itself. 4002
     * opens a recharge dialog with the broadcast price, or 0 when there is none. 2131 marks the
     * order rejected. The sending flag is reset after every reply while the UI is alive.
     */
    public void createBroadcast(long roomId, final String content, long uid) {
        ApiLiveModel.getDefault().createOrderForGlobalBroadcast(roomId, content, uid, 1, "Android_RoomFragment", getLiveInterParamTag(), new ApiCallback<ResponseOrder>() {
            @Override
            public void onSuccess(ResponseOrder result) {
                if (LiveRoomPresenter.isUIAlive(LiveRoomPresenter.this)) {
                    getUI().dismissWaitingDialogIfShowing();
                    if (result != null) {
                        int code = result.getBaseHeader().getCode();
                        if (result.isSuccess()) {
                            getUI().onOrderSuccess();
                            getUI().reportCommentSend("comment_send_success", 0, content);
                            ToastUtils.show(getString(R.string.checking_broadcast));
                        } else if (code == 4002) {
                            LiveRoomPresenter.setNeedRecharge(LiveRoomPresenter.this, true);
                            DataBroadcastOrWall wall = getUI().getBroadcastOrWall();
                            long price = wall != null ? wall.getBprice() : 0L;
                            RoomDialogs.showRechargeDialog(getActivity(), price, "110");
                        } else if (code == 2131) {
                            getUI().onOrderRejected();
                        }
                    }
                    getUI().setOrderSending(false);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (LiveRoomPresenter.isUIAlive(LiveRoomPresenter.this)) {
                    getUI().dismissWaitingDialogIfShowing();
                    getUI().setOrderSending(false);
                }
            }

            @Override
            public boolean isCustomErrorCode(int code, String msg) {
                return code == 2131 || code == 4002;
            }
        });
    }

    /**
     * Same flow as createBroadcast, but the recharge dialog uses the wall price and success shows
     * no toast.
     */
    public void createGoWall(long roomId, final String content, long uid, long giftId) {
        ApiLiveModel.getDefault().createOrderForWall(roomId, content, uid, giftId, 1, "Android_RoomFragment", getLiveInterParamTag(), new ApiCallback<ResponseOrder>() {
            @Override
            public void onSuccess(ResponseOrder result) {
                if (LiveRoomPresenter.isUIAlive(LiveRoomPresenter.this)) {
                    getUI().dismissWaitingDialogIfShowing();
                    if (result != null) {
                        int code = result.getBaseHeader().getCode();
                        if (result.isSuccess()) {
                            getUI().onOrderSuccess();
                            getUI().reportCommentSend("comment_send_success", 0, content);
                        } else if (code == 4002) {
                            LiveRoomPresenter.setNeedRecharge(LiveRoomPresenter.this, true);
                            DataBroadcastOrWall wall = getUI().getBroadcastOrWall();
                            long price = wall != null ? wall.getWprice() : 0L;
                            RoomDialogs.showRechargeDialog(getActivity(), price, "110");
                        } else if (code == 2131) {
                            getUI().onOrderRejected();
                        }
                    }
                    getUI().setOrderSending(false);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (LiveRoomPresenter.isUIAlive(LiveRoomPresenter.this)) {
                    getUI().dismissWaitingDialogIfShowing();
                    getUI().setOrderSending(false);
                }
            }

            @Override
            public boolean isCustomErrorCode(int code, String msg) {
                return code == 2131 || code == 4002;
            }
        });
    }

    /**
     * The crop output keeps the screen's aspect ratio. A 1080×1920 screen gives ratio 1.7777778,
     * so the output is 1080×1920. Only the first path is used, and a null or empty list does
     * nothing. getContext() must be an Activity for the cast to hold.
     */
    public void cropUserSendImage(ArrayList<String> list) {
        int screenWidth = DensityUtils.getScreenWidth(getContext());
        float ratio = (float) (DensityUtils.getScreenHeight(getContext()) * 1.0 / screenWidth);
        File file = new File(StoragePaths.getTempDir(), System.currentTimeMillis() + ".png");
        // A leftover file with the same timestamp name is removed, so the crop writes a fresh
        // file.
        if (file.exists()) {
            file.delete();
        }
        Uri outputUri = Uri.fromFile(file);
        if (list != null && list.size() > 0) {
            String path = list.get(0);
            CropImage.d(Uri.fromFile(new File(path))).K(outputUri).h(screenWidth, (int) (screenWidth * ratio)).z(0.0F).I(Bitmap.CompressFormat.JPEG)
                    .f(false).g(false).T((Activity) getContext());
        }
    }

    /**
     * After the server deletes the room, a room-deleted change is sent. The banner is refreshed
     * only if a current room is still set.
     */
    public void deleteRoomForServer(final DataLiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }
        RoomManageModel.getInstance().deleteRoom(roomInfo.getRoomId(), "Android_RoomFragment", new ApiCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData result) {
                if (getUI() != null && !getUI().isDetached()) {
                    RoomChangeNotifier.INSTANCE.onRoomDeleted(LiveRoomInfoConverter.INSTANCE.convert(roomInfo));
                    if (LiveRoomPresenter.dataLiveRoomInfo == null) {
                        return;
                    }
                    queryRestRoomBannerInfo();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI() != null) {
                    getUI().isDetached();
                }
            }
        });
    }

    public void destroyEngine(int type, int reason) {
        if (mEngineDelegate != null) {
            mEngineDelegate.destroy(type, reason);
        } else {
            AppLogger.engineError("LiveRoomPresenter", "mEngineDelegate == null" + reason);
        }
    }

    public void destroyEngineByManagerMic(int type) {
        if (mEngineDelegate != null) {
            mEngineDelegate.destroyByManagerMic(type);
        } else {
            AppLogger.engine("LiveRoomPresenter", "destroyEngineByManagerMic: mEngineDelegate is null");
        }
    }

    public void dismissBottomCtrlBarFragment() {
        if (isUIExists()) {
            getUI().setBottomCtrlBarFragmentDisMiss();
        }
    }

    /**
     * dismiss() can throw once the dialog's window is gone, so the error is caught. The reference
     * is dropped only when the dialog was showing.
     */
    public void dismissCurrentWaitingDialog() {
        if (isUIExists()) {
            if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                try {
                    mWaitingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mWaitingDialog = null;
            }
        }
    }

    public void dissWaitingDialog() {
        if (getUI() != null && !getUI().isDetached()) {
            getUI().dismissWaitingDialogIfShowing();
        }
    }

    /**
     * Closing the card draw restarts the queued gift animations, which were cancelled when it
     * opened.
     */
    @Override
    public void drawCardHide() {
        startGiftQueueTask();
    }

    @Override
    public void drawCardShow() {
        cancelCurrentGiftAnim();
    }

    /**
     * Only takes effect when the pre-live room carries reservation info.
     */
    public void editPreLiveRoomInfo(boolean isReserve, int userCount) {
        if (mPreLiveRoomInfo != null && mPreLiveRoomInfo.getRoomReserveResp() != null) {
            mPreLiveRoomInfo.getRoomReserveResp().setReserve(isReserve);
            mPreLiveRoomInfo.getRoomReserveResp().setUserCount(userCount);
        }
    }

    /**
     * A host keeps its mic views, state and map. onMicBeansCleared is called for hosts and viewers
     * alike. Viewers also get vertical paging back.
     */
    public void emptyCurrentOnMicBean() {
        if (!isHost) {
            getUI().clearOnMicViews();
            getUI().setOnMicState(false);
            mCurrentOnMicBeans.clear();
            getUI().setCanScrollVerticalViewPager(true);
        }
        getUI().onMicBeansCleared();
    }

    /**
     * A null drama is reported to end the pia session. Only a successful reply resets the session
     * id to 0 and calls the listener. A failure leaves both unchanged.
     */
    public void endPiaRequest(long roomId, final LivePiaContainerView.OnPiaEndListener listener) {
        ApiLiveModel.getDefault().reportPiaDramaSelected("Android_RoomFragment", roomId, null, new ApiCallback<ResponseDataPiaSession>() {
            @Override
            public void onSuccess(ResponseDataPiaSession result) {
                if (LiveRoomPresenter.isUIAlive(LiveRoomPresenter.this) && listener != null && result != null && result.isSuccess()) {
                    updateCurrentPiaSessionId(0L);
                    listener.onEnd();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }
}
