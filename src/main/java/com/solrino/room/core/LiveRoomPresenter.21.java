package com.solrino.room.core;

import android.util.SparseArray;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseResponse;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.oss.ImageCompressManager;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.live.DataEnterRoomInfoMessageNew;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseIsManager;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.response.ResponseUserGuardGroupInfo;
import com.solrino.room.R;
import com.solrino.room.core.base.MessageHandler;
import com.solrino.room.core.data.DataAnchorPicVideoSwitcherStatus;
import com.solrino.room.core.data.DataRestRoomBannerInfo;
import com.solrino.room.core.data.DataRoomGuide;
import com.solrino.room.core.data.ResponseAnchorPicVideoSwitcher;
import com.solrino.room.core.data.ResponseRestRoomBannerInfo;
import com.solrino.room.core.data.ResponseRoomGuide;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.guard.data.ResponsePermanentStatus;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataManageMicLockStatus;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.router.share.ShareCallback;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.ui.layout.LiveMainViewsContainer;
import java.util.ArrayList;
import java.util.Map;

import account.ServiceHub;
import app.liveroom.listener.BaseTask;
import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;
import app.log.AppLogger;
import app.network.ApiClient;
import connection.ConnectionListener;
import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;
import noble.JumpParams;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;

/**
 * 直播间MVP实现，主要负责直播间的业务逻辑实现。
 */
@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel>
        implements LiveMainViewsContainer.MainViewActionListener,
        RequestMicListener,
        LiveMediaListener,
        ConnectionListener,
        QuestionActionCallback,
        RoomManagerListFragment.RemoveManagerListener,
        ScreenRecordListener,
        ScreenRecordConfig,
        RemoteVideoListener,
        MicerUploadListener,
        LiveGiftPageFragmentListener,
        ShareCallback,
        OnDrawCardListener,
        LottieDownloadManager.LottieDownloadListener,
        ExperienceMemberTaskDialog.ExperienceMemberTaskListener,
        IGiftUpperBusinessPresenter,
        GiftEffectChecker,
        RoomEngineHost,
        LiveRoomHost {


    private boolean isReportWatchCount;
    private boolean isHost;
    /**
     * This field is static, so it is shared across presenter instances. Callbacks re-read it and
     * null-check it because it can change or be cleared between the request and the response.
     */
    public static DataLiveRoomInfo dataLiveRoomInfo;
    private DataEnterRoomInfoMessageNew mEnterRoomInfoMessageNew;
    private final Map<String, DataMicBean> mWaitConnectBeans;
    private final SparseArray<MessageHandler> imMsgHandle;
    private LeakSafeHandler weakHandler;
    private boolean isMicLockReportStatus;
    private LiveRoomHandler mHandler;

    public void plusCountwatcher() {
        if (isReportWatchCount) {
            return;
        }
        if (null == dataLiveRoomInfo) {
            return;
        }
        // The flag is set before the request is sent. Later calls return early even if this
        // request fails, so the watch count is reported at most once per instance.
        isReportWatchCount = true;
        // The enter type stays 0 when no enter-room message has been received.
        long enterRoomType = 0;
        if (mEnterRoomInfoMessageNew != null) {
            enterRoomType = mEnterRoomInfoMessageNew.getType();
        }
        /*
          存在有效的热推卡限定礼物时需带上 planId
         */
        if (dataLiveRoomInfo.hasEffectiveHotPushCardLimitedGift()) {
            ApiLiveModel.getDefault().plusCountwatcher(dataLiveRoomInfo.getRoomId(),
                    "Android_RoomFragment", enterRoomType, getPlanId(),
                    getLiveInterParamTag(), null);
        } else {
            ApiLiveModel.getDefault().plusCountwatcher(dataLiveRoomInfo.getRoomId(),
                    "Android_RoomFragment", enterRoomType, getLiveInterParamTag(), null);
        }
    }

    /**
     * The runnable is dropped without notice when no handler exists.
     */
    public void postDelayed(Runnable runnable, int delay) {
        if (null != mHandler) {
            mHandler.postDelayed(runnable, delay);
        }
    }

    /**
     * 预加载送礼列表
     */
    public void preloadGiftList(long subType) {
        // This requires dataLiveRoomInfo to be set, because its room id is read without a null
        // check.
        ServiceHub.getInstance().getGiftModuleService().preloadGiftPanelData(
                "Android_RoomFragment", 1, 0, subType, dataLiveRoomInfo.getRoomId(), 0L);
    }

    @Override
    public void putHostWaitingMicBeans(String hostId, DataMicBean bean) {
        // Keyed by host id, so a later bean for the same host replaces the earlier one.
        mWaitConnectBeans.put(hostId, bean);
    }

    @Override
    public void putIMMsgHandler(int type, MessageHandler handler) {
        // There is one handler per message type. Registering the same type again replaces the
        // previous handler.
        imMsgHandle.put(type, handler);
    }


    /**
     * 查询守护群提示用户升级弹框
     */
    public void queryGuardGroupShowUpgradeDialog() {
        if (null == dataLiveRoomInfo) {
            AppLogger.liveInfo("LiveRoomPresenter", "queryGuardGroupShowUpgradeDialog : mDataLiveRoomInfo is null");
            return;
        }
        // The guard group prompt is queried only for logged-in users.
        if (!ServiceHub.getInstance().getAccountService().isLogin()) {
            AppLogger.liveInfo("LiveRoomPresenter", "queryGuardGroupShowUpgradeDialog : login is false");
            return;
        }

        // The room id is captured before the request, so the guard group update uses the room that
        // was queried even if the static room info changes meanwhile.
        final long roomId = dataLiveRoomInfo.getRoomId();
        ApiLiveModel.getDefault().checkUserBuyFans("Android_RoomFragment", roomId,
                dataLiveRoomInfo.getUid(),
                ServiceHub.getInstance().getAccountService().getAccountId(),
                getLiveInterParamTag(),
                new ApiResponseCallback<ResponseUserGuardGroupInfo>() {

                    @Override
                    public void onSuccess(ResponseUserGuardGroupInfo info) {
                        if (!isUIExists()) {
                            return;
                        }

                        if (info.isSuccess() && info.getData() != null) {
                            DataUserGuardGroupInfo guardGroupInfo = info.getData();
                            updateGuardGroupInfo(roomId, guardGroupInfo);
                            getUI().showGuardGroupUpgradeDialog(guardGroupInfo);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        AppLogger.liveInfo("LiveRoomPresenter", "queryGuardGroupShowUpgradeDialog : throwable = "
                                + throwable.getMessage());
                    }
                });
    }

    /**
     * 查询管理员权限
     *
     * @param anchorId 主播id
     */
    public void queryManagerPermission(final String fromPage, final long roomId, long anchorId,
                                       String poName) {
        if (dataLiveRoomInfo == null) {
            return;
        }
        // Permissions are queried only when anchorId is the current room's anchor. The UI is then
        // given the caller's roomId, not the current room's id.
        if (dataLiveRoomInfo.getUid() != anchorId) {
            AppLogger.liveInfo("LiveRoomPresenter", "queryManagerPermission: dataLiveRoomInfo.getUid() = "
                    + dataLiveRoomInfo.getUid() + " , anchorUid = " + anchorId);
            return;
        }
        ApiLiveModel.getDefault().queryManagerPermissionList(dataLiveRoomInfo.getRoomId(), anchorId,
                roomId, poName,
                new ApiResponseCallback<ResponseIsManager>() {
                    @Override
                    public void onSuccess(ResponseIsManager data) {
                        if (!isNewUIExists() || data == null || !data.isSuccess()) {
                            return;
                        }
                        getUI().setManagerState(fromPage, roomId, anchorId, data.getData());
                    }

                    @Override
                    public void onFailure2(Throwable exception) {
                        AppLogger.liveInfo("LiveRoomPresenter",
                                "queryManagerPermission: failure = " + exception.toString());
                    }
                });
    }

    /**
     * @param scene 大于 0 时，处于锁麦状态会提示用户稍后重试
     */
    @Override
    public void queryMicLockReportStatus(final int scene, final BaseTask task) {
        // The lock query runs only while the report-status flag is set. With the flag clear, the
        // task runs at once and no request is made.
        if (isMicLockReportStatus) {
            ApiLiveModel.getDefault().queryMicLockReportStatus("Android_RoomFragment",
                    getRoomId(), getLiveInterParamTag(),
                    new ApiResponseCallback<BaseResponse<DataManageMicLockStatus>>() {
                        @Override
                        public void onSuccess(@Nullable BaseResponse<DataManageMicLockStatus> response) {
                            // Once the UI is destroyed, the task is neither run nor finished.
                            if (isUIDestroy()) {
                                return;
                            }
                            // A positive uid in the response means the mic is locked. The flag
                            // stays set, and the task is finished through onFinish without
                            // running.
                            if (null != response && response.isSuccess() && response.getData() != null
                                    && response.getData().getUid() > 0) {
                                setMicLockReportStatus(true);
                                if (scene > 0) {
                                    getUI().showToast(R.string.live_operate_mic_fail_retry);
                                }
                                if (null != task) {
                                    task.onFinish();
                                }
                                AppLogger.liveInfo("LiveRoomPresenter", "getMicLockReportStatus: is lock status, scene = " + scene);
                            } else {
                                // When no lock is reported, the flag is cleared and the task runs.
                                // Later calls then skip the query.
                                setMicLockReportStatus(false);
                                if (null != task) {
                                    task.run();
                                }
                            }
                        }

                        @Override
                        public void onFailure2(@NonNull Throwable throwable) {
                            if (isUIDestroy()) {
                                return;
                            }
                            // A failed query is handled like the unlocked case, so the task still
                            // runs.
                            setMicLockReportStatus(false);
                            if (null != task) {
                                task.run();
                            }
                        }
                    });
        } else if (null != task) {
            task.run();
        }
    }


    /**
     * 查询主播开启图片视频开关的状态。
     */
    public void queryMicerPublishPicVideoSwitcherStatus() {
        if (dataLiveRoomInfo == null) {
            return;
        }
        final long uid = dataLiveRoomInfo.getUid();
        ApiLiveModel.getDefault().queryAnchorPicVideoSwitcherStatus(uid,
                "Android_RoomFragment", getLiveInterParamTag(),
                new ApiResponseCallback<ResponseAnchorPicVideoSwitcher>() {
                    @Override
                    public void onSuccess(ResponseAnchorPicVideoSwitcher data) {
                        if (getUI() == null || getUI().isDetached()) {
                            return;
                        }
                        if (data != null) {
                            DataAnchorPicVideoSwitcherStatus status = data.getData();
                            if (status != null) {
                                setPicVideoSwitcherOpend(status.isStatus());
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable exception) {

                    }
                });
    }

    public void queryNewRoomInfo() {
        if (dataLiveRoomInfo != null) {
            // The refresh is keyed by the anchor uid, and is skipped when no room info is held.
            queryNewRoomInfo(dataLiveRoomInfo.getUid());
        }
    }

    public void queryNewRoomInfoToForeground(final long roomId, final long backGroundUid) {

        // This only resumes the room that went to the background. If the static room info now
        // belongs to another anchor, nothing is requested.
        if (dataLiveRoomInfo != null && dataLiveRoomInfo.getUid() != backGroundUid) {
            AppLogger.imMessage("one toForeground live user changed " + dataLiveRoomInfo.getUid()
                    + " mBackGroundRoomUid " + backGroundUid);
            return;
        }

        // Message 100 is removed before being re-sent, so at most one is pending. It fires 2000 ms
        // from now unless cancelled. Cancellation happens only when fresh room info is accepted or
        // the request fails.
        weakHandler.removeMessages(100);
        weakHandler.sendEmptyMessageDelayed(100, 2000L);

        if (dataLiveRoomInfo != null) {
            ApiClient.getInstance().fetchLiveRoomInfo(dataLiveRoomInfo.getUid(),
                    "Android_RoomFragment",
                    getLiveInterParamTag(),
                    new ApiResponseCallback<ResponseLiveRoomInfo>() {
                        @Override
                        public void onSuccess(ResponseLiveRoomInfo info) {
                            if (!isUIExists()) {
                                return;
                            }

                            if (info != null && info.isSuccess()) {
                                if (info.getData() == null) {
                                    ToastUtils.showToast(R.string.live_room_unexist);
                                    return;
                                }

                                // The anchor check is repeated because dataLiveRoomInfo is static
                                // and may have been replaced while the request was in flight.
                                if (dataLiveRoomInfo != null && dataLiveRoomInfo.getUid() != backGroundUid) {
                                    AppLogger.imMessage("two toForeground live user changed "
                                            + dataLiveRoomInfo.getUid()
                                            + " mBackGroundRoomUid " + backGroundUid);
                                    return;
                                }

                                // This replaces the shared static room info, so every presenter
                                // instance and later callback sees the new object.
                                dataLiveRoomInfo = info.getData();
                                if (null != weakHandler) {
                                    weakHandler.removeMessages(100);
                                }
                                // If the room status differs from the one saved when going to the
                                // background, or the room id no longer matches, the room is
                                // treated as switched and fully rebound. Otherwise the current
                                // view is refreshed in place.
                                if (LiveSdkDelegate.getInstance().getBackGroundRoomStatus()
                                        != dataLiveRoomInfo.getStatus() || roomId != dataLiveRoomInfo.getRoomId()) {
                                    AppLogger.imMessage("toForeground roomStatus or roomId changed switchRoom");
                                    setSwitchRoom(true);
                                    getUI().bindRoomInfo(dataLiveRoomInfo);
                                    LivePlayRoomManager.getInstance().sendRoomInfo(dataLiveRoomInfo);
                                } else {
                                    getRoomInfoToForeground();
                                    getUI().updateLiveInfo(dataLiveRoomInfo);
                                    getUI().setBgImage(dataLiveRoomInfo.getDefaultBackgroundPicUrl());
                                }
                            }
                        }

                        @Override
                        public void onFailure2(Throwable throwable) {
                            // On failure the foreground state is restored through the same call as
                            // the unchanged-room path, using the room info already held.
                            getRoomInfoToForeground();
                            if (null != weakHandler) {
                                weakHandler.removeMessages(100);
                            }
                        }
                    });
        }
    }

    /**
     * 请求付费直播间信息
     */
    public void queryPayRoomInfo(final DataLiveRoomInfo roomInfo) {
        // A room is bound in both outcomes. On success the fetched info is bound, and on failure
        // the passed roomInfo is bound. Both are marked for immediate start.
        ApiClient.getInstance().fetchLiveRoomInfo(roomInfo.getRoomId(), "Android_RoomFragment",
                getLiveInterParamTag(), new ApiResponseCallback<ResponseLiveRoomInfo>() {
                    @Override
                    public void onSuccess(ResponseLiveRoomInfo info) {

                        if (!isUIExists()) {
                            return;
                        }
                        // A response that reports no success binds nothing.
                        if (info.isSuccess()) {
                            DataLiveRoomInfo liveRoomInfo = info.getData();
                            liveRoomInfo.setImmeStart(true);
                            getUI().bindRoomInfo(liveRoomInfo);

                        }
                    }

                    @Override
                    public void onFailure2(Throwable exception) {
                        if (!isUIExists()) {
                            return;
                        }
                        roomInfo.setImmeStart(true);
                        getUI().bindRoomInfo(roomInfo);
                    }
                });

    }

    /**
     * 获取是否开通永久守护信息
     */
    public void queryPermanentStatus() {
        // The UI must be present when this is called, because the page name is read from it before
        // the request.
        ApiLiveModel.getDefault().getUserPermanentStatus(getUI().getPageName(),
                new ApiResponseCallback<ResponsePermanentStatus>() {
                    @Override
                    public void onSuccess(ResponsePermanentStatus data) {
                        if (isUIDetach()) {
                            return;
                        }
                        if (data.isSuccess() && data.getData() != null) {
                            LoginInfoManager.getInstance().setPermanentStatus(data.getData());
                            if (getUI() != null) {
                                getUI().refreshFansGroupDiscount();
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable exception) {
                    }
                });
    }

    public void queryRestRoomBannerInfo() {
        if (dataLiveRoomInfo == null) {
            return;
        }
        ApiLiveModel.getDefault().getRestRoomBannerInfos(dataLiveRoomInfo.getUid(),
                18,
                "Android_RoomFragment", getLiveInterParamTag(),
                new ApiResponseCallback<ResponseRestRoomBannerInfo>() {
                    @Override
                    public void onSuccess(ResponseRestRoomBannerInfo data) {
                        // The room info is checked again so that no banner is shown after the room
                        // info has been cleared.
                        if (isNewUIExists() && data.isSuccess() && dataLiveRoomInfo != null) {
                            DataRestRoomBannerInfo restRoomBannerInfo = data.getData();
                            if (restRoomBannerInfo != null) {
                                getUI().showRestBanner(restRoomBannerInfo);
                                // The prediction room from the banner is kept as the upcoming room
                                // info.
                                setPreLiveRoomInfo(restRoomBannerInfo.getPredictionRoom());
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable exception) {
                    }
                });
    }

    public void queryRoomConfiguration() {
        queryRoomConfiguration(false);
    }

    /**
     * 请求用户在直播间是否已经引导过
     */
    public void queryRoomGuide() {
        if (dataLiveRoomInfo == null) {
            return;
        }
        ApiLiveModel.getDefault().queryRoomGuide(
                dataLiveRoomInfo.getRoomId(),
                "Android_RoomFragment",
                getLiveInterParamTag(), new ApiResponseCallback<ResponseRoomGuide>() {

                    @Override
                    public void onSuccess(ResponseRoomGuide data) {
                        if (getUI() == null || getUI().isDetached()) {
                            return;
                        }
                        if (data != null) {
                            final DataRoomGuide roomGuide = data.getData();
                            // On a first visit, up to three chat hints are queued: follow at 4 s,
                            // share at 9 s and question at 14 s. The delays count from when this
                            // response arrives, not from room entry.
                            if (roomGuide.isFirstEnterRoom()) {
                                if (!getUI().isFollowedAnchor()) {
                                    getHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Following is checked again when the hint fires,
                                            // because the user may follow the anchor during the 4
                                            // s wait.
                                            if (!getUI().isFollowedAnchor()) {
                                                LiveChatBean liveChatBean = new LiveChatBean();
                                                liveChatBean.type = 52;
                                                liveChatBean.content = roomGuide.getFollow();
                                                cacheMsgChat(liveChatBean);
                                            }
                                        }
                                    }, 4000L);

                                }

                                getHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        LiveChatBean liveChatBean = new LiveChatBean();
                                        liveChatBean.type = 53;
                                        liveChatBean.content = roomGuide.getShare();
                                        cacheMsgChat(liveChatBean);
                                    }
                                }, 9000L);
                                // No question hint is queued for OBS or PC video rooms.
                                if (null != dataLiveRoomInfo && !dataLiveRoomInfo.isOBSVideoRoomType() && !dataLiveRoomInfo.isPCVideoRoomType()) {
                                    getHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            LiveChatBean liveChatBean = new LiveChatBean();
                                            liveChatBean.type = 54;
                                            liveChatBean.content = roomGuide.getQuestion();
                                            cacheMsgChat(liveChatBean);
                                        }
                                    }, 14000L);
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable exception) {

                    }
                });
    }

    /**
     * 查询直播间信息
     */
    public void queryRoomInfo(long roomId, final JumpParams jumpParams) {

        // This callback never checks whether the UI still exists.
        ApiClient.getInstance().fetchLiveRoomInfo(roomId, "Android_RoomFragment", getLiveInterParamTag(),
                new ApiResponseCallback<ResponseLiveRoomInfo>() {
                    @Override
                    public void onSuccess(ResponseLiveRoomInfo info) {
                        if (info != null && info.isSuccess()) {
                            if (info.getData() != null) {
                                DataLiveRoomInfo liveRoomInfo = info.getData();

                                int status = liveRoomInfo.getStatus();

                                // A room with a positive gold price continues when its status is
                                // 1, 4 or 10. Any other room continues only when its status is 4
                                // or 0. Every other combination is ignored without feedback.
                                if ((liveRoomInfo.getGoldPrice()) > 0
                                        && (status == 1 || status == 4
                                        || status == 10)) {
                                    invokeShowNoticeDialogOrJump(liveRoomInfo, jumpParams);
                                } else {
                                    if (status == 4
                                            || status == 0) {
                                        invokeShowNoticeDialogOrJump(liveRoomInfo, jumpParams);
                                    }
                                }


                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable exception) {
                        exception.printStackTrace();
                    }
                });
    }

    /**
     * 请求房间标签和背景墙
     */
    public void queryRoomTags2Bg() {
        if (dataLiveRoomInfo == null) {
            return;
        }
        // This fetches by getId() and copies only the tags, user tag name and background fields
        // into the existing object. Because the object is updated in place, other holders of the
        // same reference see the change.
        ApiClient.getInstance().fetchLiveRoomInfo(dataLiveRoomInfo.getId(), "Android_RoomFragment",
                getLiveInterParamTag(), new ApiResponseCallback<ResponseLiveRoomInfo>() {
                    @Override
                    public void onSuccess(ResponseLiveRoomInfo info) {
                        if (!isUIExists()) {
                            return;
                        }
                        if (info.isSuccess()) {
                            if (dataLiveRoomInfo == null) {
                                return;
                            }
                            DataLiveRoomInfo returnRoomInfo = info.getData();
                            if (dataLiveRoomInfo != null) {
                                dataLiveRoomInfo.setTagList(returnRoomInfo.getTagList());
                                dataLiveRoomInfo.setUserTagName(returnRoomInfo.getUserTagName());
                                dataLiveRoomInfo.setDefaultBackgroundPicUrl(returnRoomInfo.getDefaultBackgroundPicUrl());
                                dataLiveRoomInfo.setBackPic(returnRoomInfo.getBackPic());
                                // User info is taken from the response only when the current
                                // object has none, so an existing value is kept.
                                if (dataLiveRoomInfo.getUserInfo() == null) {
                                    AppLogger.liveInfo("LiveRoomPresenter", "queryLiveRoomInfoById() userInfo(val) is null, reset userInfo");
                                    dataLiveRoomInfo.setUserInfo(returnRoomInfo.getUserInfo());
                                }
                                getUI().onPkStart();
                                getUI().setBgImage(dataLiveRoomInfo.getDefaultBackgroundPicUrl());
                            }

                        }
                    }

                    @Override
                    public void onFailure2(Throwable exception) {
                    }
                });

    }

    public void queryUploadInfo(final ArrayList<String> originUrls, boolean isNeedCompress) {
        // Only viewers get the uploading toast, not the host.
        if (!isHost) {
            ToastUtils.showToastText(getString(R.string.toast_pic_uploading));
        }

        if (isNeedCompress) {
            final ImageCompressManager imageCompressManager = ImageCompressManager.getInstance();
            // The callback is registered before compression starts so that completion cannot be
            // missed.
            imageCompressManager.setCompressCallback(new ImageCompressManager.CompressCallback() {
                @Override
                public void onCompressComplete() {
                    if (getUI() == null || getUI().isDetached()) {
                        return;
                    }
                    // The compress manager is a shared instance. Unregistering here stops it from
                    // calling back into this presenter on later compressions.
                    imageCompressManager.setCompressCallback(null);
                    // Compressed paths are looked up by the original paths, so the result follows
                    // the order of originUrls.
                    ArrayList<String> imageJudgeList = ImageCompressManager.getInstance().getCompressedPaths(originUrls);
                    invokeOnImageCallBack(imageJudgeList);
                }
            });
            imageCompressManager.compressImages(originUrls, StoragePaths.getImageDir());
        } else {
            onImageCallBack(originUrls);
        }

    }


    /**
     * 查询自己的信息
     */
    public void queryViewerInfo() {
        DataLogin user = ServiceHub.getInstance().getAccountService().getAccount();
        // Nothing is requested when there is no logged-in account.
        if (null == user) {
            return;
        }
        ApiClient.getInstance().fetchUserBrief(user.getUid(), "Android_RoomFragment", getLiveInterParamTag(),
                new UserInfoCallback(this));
    }

    /**
     * 支付后回调
     */
    public void questionPaySuccess(int action, int money) {
        // The room id falls back to 0 when no room info is held.
        sendCustomMessage(1
                , LiveChatFactory.priceMessage(action, money,
                        dataLiveRoomInfo == null ? 0L : dataLiveRoomInfo.getRoomId(), getSendBubbleData()));
    }
}
