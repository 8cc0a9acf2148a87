package com.solrino.room.core;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.PingUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.oss.CloudFileManager;
import com.solrino.common.oss.data.DataUploadInfo;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomPicAndVideo;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.room.R;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.engine.LiveEngineDelegate;
import com.solrino.room.core.engine.base.EngineTimerCallback;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.createlive.expenses.LiveStartInfo;
import com.solrino.room.createlive.expenses.LiveStatsReporter;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.manager.SongManager;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.mic.data.DataRequestMicItemBean;
import com.solrino.room.mic.data.DataRequestMicResultBean;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.pk.part.PkPresenter;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.roomdes.LiveRoomDesFragment;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.room.usercard.UserCardManager;
import com.solrino.room.video.ImageAndVideoFragment;
import com.solrino.router.share.ShareCallback;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.oss.ImagesUploadTask;
import com.solrino.ui.layout.LiveMainViewsContainer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.config6.PrefsKeys;
import connection.ConnectionListener;
import app.liveroom.listener.BaseTask;
import app.liveroom.listener.LiveMediaListener;
import listener.MicCountDownCallback;
import app.liveroom.listener.MicerUploadListener;
import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;
import app.log.AppLogger;
import net.lanvotro.NetworkUtils;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;

@Keep
public class LiveRoomPresenter extends
        BasePresenter<LiveRoomView, LiveRoomModel>
        implements LiveMainViewsContainer.MainViewActionListener, RequestMicListener,
        LiveMediaListener, ConnectionListener, QuestionActionCallback, RoomManagerListFragment.RemoveManagerListener,
        ScreenRecordListener, ScreenRecordConfig, RemoteVideoListener, MicerUploadListener,
        LiveGiftPageFragmentListener, ShareCallback, OnDrawCardListener, LottieDownloadManager.LottieDownloadListener,
        ExperienceMemberTaskDialog.ExperienceMemberTaskListener, IGiftUpperBusinessPresenter,
        GiftEffectChecker, RoomEngineHost, LiveRoomHost {

    /**
     * This field is static, so all presenter instances share the same room info.
     */
    public static DataLiveRoomInfo dataLiveRoomInfo;

    private List<DataMicBean> currentMicList;

    private boolean hasSendEnterRoomIMMsg;

    private boolean isHost;

    private boolean isPicVideoSwitcherOpend;

    private boolean mCountDownAnimationEnd;

    private LiveEngineDelegate mEngineDelegate;
    private LiveRoomHandler mHandler;

    private EngineTimerCallback mNetworkDelayListener;

    private PkPresenter mPkPresenter;

    private int mPraiseCount;

    private LiveSdkDelegate sdkDelegate;

    private boolean isSyncWeibo;

    /**
     * Both maps are keyed by the mic bean id as a string.
     */
    private final Map<String, DataMicBean> mWaitConnectBeans;
    private final Map<String, DataMicBean> mCurrentOnMicBeans;

    private int followAnchorStatus;

    boolean isFirstPraiseSend;

    private boolean isInChatRoom;
    public boolean isInAvRoom;

    private ImagesUploadTask.ImagesUploadListener uploadImagesTaskChangeListen;

    interface FansBuyCallback {
        void onResult(boolean isBuy);
    }

    interface FollowAnchorCallback {
        void onFollowAnchorChecked(boolean isFollow);
    }

    @Override
    public void onClickRequestMicListHangUp(DataRequestMicItemBean.DataBean playerBean) {
        // The single-argument form always passes true as the second argument.
        onClickRequestMicListHangUp(playerBean, true);
    }

    @Override
    public void onClickRequestMicListHangUpViewer() {
        viewerExecuteHangUpAction();
    }

    @Override
    public void onClickRequestMicListRequestSuccessViewer(DataRequestMicResultBean dataRequestMicResultBean) {
        // Once the viewer's mic request succeeds, vertical paging is blocked while the request is
        // pending.
        setInRequest(1);
        getUI().setCanScrollVerticalViewPager(false);
    }

    public void onClickSelectPicViewer() {
        // Viewers can pick pictures only while the picture/video switcher is open.
        if (!isPicVideoSwitcherOpend) {
            showToast(R.string.micer_cannot_publish_pic_video);
            return;
        }
        // Stores false under a key suffixed with the account id, so the prompt setting applies per
        // account.
        SpUtils.put(getContext(), PrefsKeys.showSelectPicPromptViewer + ServiceHub.getInstance().getAccountService().getAccountId(), Boolean.FALSE);
        showViewerSelectPicDialog();
    }

    public void onClickShowRoomDesc() {
        AnalyticsUtil.logPageStart(getContext(), "click_liveroom_showintro");
        // This only runs when the UI is a RoomFragment, and getContext() is cast to
        // LiveStreamingActivity, so the context must be one.
        if (getUI() instanceof RoomFragment) {
            FragmentManager supportFragmentManager = ((LiveStreamingActivity) getContext()).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            // The fragment is looked up by the same tag it is added under below.
            Fragment prev = supportFragmentManager.findFragmentByTag("live_room_des_fragment_tag");
            if (prev != null) {
                fragmentTransaction.B(prev);
            }
            LiveRoomDesFragment liveRoomDesFragment = new LiveRoomDesFragment();

            Bundle bundle = new Bundle();
            bundle.putBoolean("isHost", isHost);
            bundle.putString("request_page_from", "LiveStreamingActivity");
            bundle.putSerializable("data_live_room_info", dataLiveRoomInfo);
            // The description fragment asks these callbacks for the current mic state and uses
            // them to open the hang-up or cancel-mic dialogs.
            liveRoomDesFragment.setClickGuard(new LiveRoomDesFragment.ClickGuard() {
                @Override
                public boolean isSelecting() {
                    return isInRequest();
                }

                @Override
                public void collapse() {
                    showHangUpAndExitDialogViewer(false, -1);
                }

                @Override
                public boolean isExpanded() {
                    return isMySelfOnMic();
                }

                @Override
                public void exitSelection() {
                    showJumpOutCancelMicDialog(-1);
                }
            });
            liveRoomDesFragment.setArguments(bundle);
            fragmentTransaction.add(liveRoomDesFragment, "live_room_des_fragment_tag");
            fragmentTransaction.r();
        }

    }

    public void onClickShutUpUser(long uid, int duration) {
        if (dataLiveRoomInfo == null) {
            AppLogger.liveInfo("LiveRoomPresenter", "dataLiveRoomInfo == null");
            return;
        }
        ApiLiveModel.getDefault().addForbidUser(dataLiveRoomInfo.getRoomId(), uid, 2, duration, "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.liveInfo("LiveRoomPresenter", throwable.getMessage());
            }

            @Override
            public void onSuccess(ResponseNoData response) {
                // The card is marked silenced only on a successful response; the toast also needs
                // the UI to still exist.
                if (response != null && response.isSuccess()) {
                    UserCardManager.getInstance().setSilenced(true);
                    if (isUIExists()) {
                        getUI().showToast(R.string.live_shut_down_success);
                    }
                }
            }
        });
        // The mute analytics event is reported as soon as the request is sent, whatever the server
        // answers.
        HashMap<String, String> tag = new HashMap<>(1);
        tag.put("jinyantime", String.valueOf(duration));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "jinyan_done").setValue("1").setParams(tag).report();
    }

    public void onClickSong() {
        SongManager.open(getContext());
    }

    public void onClickSyncWeibo() {
        // Each click flips the flag and pushes the new state to the UI.
        if (isSyncWeibo) {
            isSyncWeibo = false;
        } else {
            isSyncWeibo = true;
        }
        getUI().updateSyncWeiboStatus(isSyncWeibo);
    }

    public void onClickVCOppositeVoiceStatus(long pkId, boolean isMicOpen, long id, @Nullable String targetNickname) {
        AppLogger.liveInfo("LiveRoomPresenter",
            "onClickVCOppositeVoiceStatus() pkId = " + pkId + ", isMicOpen = " + isMicOpen + ", id = "
                + id + ", targetNickname = " + targetNickname);
        // PC-type rooms refuse this action with a toast that names the app.
        if (LiveSdkDelegate.getInstance().isPCRoomType()) {
            ToastUtils.show(String.format(getString(R.string.toast_pc_click_operation),
                getString(R.string.app_name)));
            return;
        }

        if (getRoomInfo() == null) {
            AppLogger.liveInfo("LiveRoomPresenter", "onClickVCOppositeVoiceStatus() getRoomInfo is null, return");
            return;
        }

        LiveEngineDelegate liveEngineDelegate = getLiveEngineDelegate();
        // A missing engine delegate is only logged, so the click has no effect.
        if (liveEngineDelegate == null) {
            AppLogger.liveInfo("LiveRoomPresenter", "onClickVCOppositeVoiceStatus() getLiveEngineDelegate is null, return");
        } else {
            liveEngineDelegate.hostStartPkConnect(getRoomId(), pkId, isMicOpen, id, targetNickname);
        }
    }

    public void onCloseOrOpenViewerMic(long uid, boolean isOpen) {
        // Both a positive uid and an engine delegate are required; otherwise the call is only
        // logged.
        if (uid > 0 && mEngineDelegate != null) {
            mEngineDelegate.controlViewerMute(uid, isOpen);
        } else {
            AppLogger.liveInfo("LiveRoomPresenter", "uid is error or engineDelegate null + " + mEngineDelegate);
        }
    }

    /**
     * When the network returns before the AV room is entered, the rank state is reset from the
     * live start time and the PK panel is hidden.
     */
    @Override
    public void onConnect(NetworkUtils.NetworkState networkState) {
        AppLogger.imMessage("LiveRoomIM", "connect to network:" + networkState.toString());
        if (!isInAvRoom) {
            AppLogger.imMessage("LiveRoomIM", "onConnect:isInAvRoom is false, enterLiveRoomFirst:" + networkState.toString());
            getUI().updateRankState(dataLiveRoomInfo.getLiveStartTime(), true);
            getUI().hidePkPanel();
        }
    }

    /**
     * If the chat room is already joined, only the AV room is entered; otherwise the whole live
     * room is entered. mCountDownAnimationEnd stays false when room info is missing.
     */
    public void onCountDownAnimationEnd() {
        if (dataLiveRoomInfo == null) {
            return;
        }

        getUI().setBgImage(dataLiveRoomInfo.getDefaultBackgroundPicUrl());
        if (isHost) {
            getLatestMsg(dataLiveRoomInfo.getRoomId());
        }
        if (isInChatRoom) {
            AppLogger.log("321 isInChatRoom is true enterAvRoom");
            enterAvRoom(dataLiveRoomInfo.getRoomId(), true, dataLiveRoomInfo.getPushFlow());
        } else {
            AppLogger.log("321 isInChatRoom is false,enterLiveRoom");
            enterLiveRoom(dataLiveRoomInfo.getRoomId() + "", true, true, dataLiveRoomInfo.getPushFlow());
        }
        mCountDownAnimationEnd = true;
    }

    @Override
    public void onDisConnect() {
        AppLogger.imMessage("LiveRoomIM", "not connect to network");
        showToast(R.string.live_rest_room_network_error);
    }

    public void onEnterAvRoomError(final String msg) {
        if (isUIExists()) {
            getUI().showErrorTip(msg);
        }
    }

    /**
     * isInAvRoom is set before the mic list refresh and the room-info message. The network-delay
     * listener is created once and reused on later entries.
     */
    public void onEnterAvRoomSuccessHost(boolean sendMsg) {
        if (LiveSdkDelegate.getInstance().isUxMobileVideoRoomType() && getLiveEngineDelegate() != null) {
            getLiveEngineDelegate().startUgoLiveStream();
        }

        isInAvRoom = true;
        updateMusicHostInAvRoom();
        getUI().refreshMicList();
        if (LiveSdkDelegate.getInstance().isMobileVideoRoomType()) {
            showToast(R.string.publish_video_live_success);
        } else {
            showToast(R.string.publish_live_success);
        }
        AppLogger.liveInfo("LiveRoomPresenter", "onEnterAvRoomSuccessHost() host enter avroom success start clock");
        String roomInfoMessage = LiveChatFactory.buildLiveRoomInfoMessage(dataLiveRoomInfo);
        if (sendMsg) {
            sendCustomMessage(1, roomInfoMessage);
        }

        if (DensityUtils.isTablet(getContext())) {
            if (PrefsKeys.isEnabledDefault) {
                getUI().showVolumeLowerDialog();
            }
        }

        if (mNetworkDelayListener == null) {
            mNetworkDelayListener = new NetworkDelayUiListener(getUI());
        }

        if (mEngineDelegate != null) {
            mEngineDelegate.setOnNetworkDelayListener(mNetworkDelayListener);
        }
        openHeadSetMonitor();
        // Heartbeats are cleared before rollPolling starts polling.
        LiveSdkDelegate.getInstance().removeAllHeartBeat("host enter room success");
        rollPolling();
        setDefaultEffect();
    }

    public void onEnterAvRoomSuccessViewer() {
        isInAvRoom = true;
        AppLogger.liveInfo("LiveRoomPresenter", "viewer enter avroom success");
        if (DensityUtils.isTablet(getContext())) {
            if (PrefsKeys.isEnabledDefault) {
                getUI().showVolumeLowerDialog();
            }
        }
        // Entering the AV room as a viewer triggers a ping to the pull host.
        PingUtil.pingHostAsync("client enter avroomsuccess", "pull.live.example");
    }

    public void onEnterChatRoomError(int errorCode, String errorStr) {
        getUI().showShareView();
        if (sdkDelegate != null) {
            PingUtil.pingHostAsync("self im net detect", "im.example");
        }
        // Only the host reports a failed live start, and only when room info is present.
        if (isHost && dataLiveRoomInfo != null) {
            LiveStatsReporter.getInstance()
                    .reportLiveStart(getContext(),
                            new LiveStartInfo.LiveStartInfoBuilder()
                                    .fillFromRoomInfo(dataLiveRoomInfo)
                                    .setResult("2")
                                    .setError("7", errorCode, errorStr)
                                    .build());
        }
    }

    /**
     * needIM true marks the chat room as joined. In rest mode, only the first call continues past
     * this point; outside rest mode, it queries PK match status and returns early, skipping the
     * ping at the end.
     */
    public void onEnterLiveRoomSuccess(boolean needIM) {
        if (dataLiveRoomInfo == null) {
            return;
        }

        if (needIM) {
            isInChatRoom = true;
            if (dataLiveRoomInfo.isInRestModeInLive()) {
                if (hasSendEnterRoomIMMsg) {
                    return;
                }
                hasSendEnterRoomIMMsg = true;
            } else {
                getPkMatchStatusInfo();
                return;
            }

        } else {
            // Without IM, the mic list is refreshed on every call, but polling and the fan checks
            // run only once, guarded by hasSendEnterRoomIMMsg.
            getUI().refreshMicList();
            if (hasSendEnterRoomIMMsg) {
                return;
            }
            hasSendEnterRoomIMMsg = true;
            rollPolling();
            //普通观众 查询是否是粉丝
            if (!ServiceHub.getInstance().getAccountService().isSpecialLevel()) {
                // When followAnchorStatus is -1, the follow check runs first and the fan-purchase
                // check runs from its callback. Otherwise the fan-purchase check runs directly.
                // Neither callback uses its result.
                if (followAnchorStatus == -1) {
                    checkIsFollowAnchor(dataLiveRoomInfo.getUid(),
                            new FollowAnchorCallback() {
                                @Override
                                public void onFollowAnchorChecked(boolean isFollow) {
                                    checkUserBuyFans(getRoomInfo().getRoomId(),
                                            getRoomInfo().getUid(),
                                            ServiceHub.getInstance().getAccountService().getAccountId(),
                                            new FansBuyCallback() {
                                                @Override
                                                public void onResult(boolean isBuy) {

                                                }
                                            });
                                }
                            });
                } else {
                    checkUserBuyFans(getRoomInfo().getRoomId(),
                            getRoomInfo().getUid(),
                            ServiceHub.getInstance().getAccountService().getAccountId(),
                            new FansBuyCallback() {
                                @Override
                                public void onResult(boolean isBuy) {

                                }
                            });
                }
            }

        }

        if (sdkDelegate != null) {

            PingUtil.pingHostAsync("self im net detect", "im.example");
        }
    }

    @Override
    public void onGetPicAndShortVideoListSuccess() {
        queryMicLockReportStatus(3, new BaseTask() {
            @Override
            public void run() {
                getUI().showUploadImageList();
            }
        });
    }


    public void onHostClickStartLive() {
        onHostClickStartLive(false);
    }


    /**
     * Reconciles the server's mic list with local state and returns true if anyone connected or
     * hung up. For example, with current {3, 5}, waiting {7} and a server list holding 3 and 7,
     * bean 7 moves to current with the server's role, and 5 is hung up if no server bean matches
     * it by equals.
     */
    @Override
    public boolean onHostGetMicListFromServer(@NotNull List<DataMicBean> micList) {
        int size = micList.size();
        boolean hasMicChange = false;
        boolean hasHangUp = false;
        DataMicBean dataMicBean = null;
        for (int i = 0; i < size; i++) {
            DataMicBean bean = micList.get(i);
            String id = String.valueOf(bean.getId());
            // Only beans that were waiting to connect are promoted here; server entries with no
            // waiting bean are left for syncMicStatus.
            DataMicBean wait = mWaitConnectBeans.get(id);
            if (wait != null) {
                wait.setRole(bean.getRole());
                mWaitConnectBeans.remove(id);
                mCurrentOnMicBeans.put(id, wait);
                hostQueryDealMicConnected(wait);
                hasMicChange = true;
                dataMicBean = wait;
            }
        }
        // The list is created once and reused on every refresh.
        if (currentMicList == null) {
            currentMicList = new ArrayList<>(4);
        }
        // Copy the current on-mic beans into a separate list so the loop below can remove entries
        // from mCurrentOnMicBeans without changing the collection it iterates.
        currentMicList.clear();
        currentMicList.addAll(mCurrentOnMicBeans.values());
        for (DataMicBean bean : currentMicList) {
            // An empty server list means everyone left: the map is cleared and every bean in the
            // snapshot still gets its own hang-up call.
            if (size == 0) {
                mCurrentOnMicBeans.clear();
                hasMicChange = true;
                hasHangUp = true;
                hostQueryDealMicHangUp(bean);
                AppLogger.engine("LiveRoomPresenter", "onHostGetMicListFromServer: onMicIds.size() == 0");
                continue;
            }
            if (bean != null && !micList.contains(bean)) {
                mCurrentOnMicBeans.remove(String.valueOf(bean.getId()));
                hasMicChange = true;
                hasHangUp = true;
                hostQueryDealMicHangUp(bean);
                AppLogger.engine("LiveRoomPresenter", "onHostGetMicListFromServer: !onMicIds.contains:" + bean.getId());
            }
        }

        // In mic-queue mode, a newly connected bean delays syncMicStatus until its countdown ends.
        // hasMicChange is copied to a final local because the anonymous callback can only capture
        // effectively final values.
        if (dataMicBean != null && isMicQueueModel()) {
            boolean finalHasMicChange = hasMicChange;
            handleMicCountDownTimeInfo(dataMicBean, new MicCountDownCallback() {
                @Override
                public void onCountDownEnd() {
                    syncMicStatus(micList, currentMicList, finalHasMicChange);
                }
            });
        } else {
            syncMicStatus(micList, currentMicList, hasMicChange);
        }
        // The host leaves the mic only when the server reports no one on mic and no one is still
        // waiting to connect.
        if (micList.size() == 0) {
            if (mWaitConnectBeans.size() == 0) {
                if (mEngineDelegate != null) {
                    mEngineDelegate.hostExitMic(2);
                }
            }
        }

        if (hasHangUp && isMicQueueModel()) {
            mHandler.sendEmptyMessage(-10000);
        }
        return hasMicChange;
    }

    public void onHostHandleConnectMicTimeout(long uid) {
        if (mEngineDelegate != null) {
            mEngineDelegate.onManagerViewerLeave(uid);
        }
    }

    @Override
    public void onHostSpeakerStateChange(List<String> uidList) {
        // Speaker tags are skipped once the UI is destroyed. PK players are updated only while a
        // PK presenter exists.
        if (getUI() != null && !getUI().isDestoryed()) {
            getUI().showTagList(uidList, 2);
            if (mPkPresenter != null) {
                mPkPresenter.showPkMatchPlayers(uidList, 2);
            }
        }
    }

    /**
     * 上传选中的图片
     *
     * @param list 上传图片本地地址
     */
    public void onImageCallBack(ArrayList<String> list, DataUploadInfo dataUploadInfo) {
        // A null or empty list uploads nothing. When the list is not empty, dataUploadInfo and
        // dataLiveRoomInfo must both be non-null.
        if (list != null && list.size() > 0) {
            AppLogger.imMessage("onImageCallBack", list.toString());
            //创建CloudFileManager
            CloudFileManager.CloudConfig cloudConfig = new CloudFileManager.CloudConfig.Builder()
                    .setAccessKey(dataUploadInfo.getCtxd())
                    .setSecretKey(dataUploadInfo.getCtxs())
                    .setEndpoint(dataUploadInfo.getCtx())
                    .setBucket(dataUploadInfo.getCtep())
                    .setProvider(dataUploadInfo.getProvider())
                    .setRegion(dataUploadInfo.getRegion())
                    .build();
            CloudFileManager manager = CloudFileManager.getInstance().configure(cloudConfig);
            ImagesUploadTask task = new ImagesUploadTask(
                    manager,
                    dataUploadInfo.getBucketName(),
                    ServiceHub.getInstance().getAccountService().getAccountId(),
                    dataLiveRoomInfo.getRoomId(),
                    uploadImagesTaskChangeListen,
                    getUI().getCurrentSendImageType());
            task.setRemark("Android_RoomFragment");
            task.startUpload(list);
            PingUtil.pingHostAsync("LiveRoom upload pic", "img.example");
        }
    }

    /**
     * Only logged-in, non-host viewers in portrait send praise. The first tap sends a bubble
     * message; later taps send a number message with count 1. Room id 0 is used when room info is
     * missing.
     */
    public void onLandMainViewActionUp(float currentX, float currentY) {
        getUI().hideNoticeView();
        getUI().showFansGuide();
        if (!isHost
                && LoginFactory.getInstance()
                .getLoginUtil()
                .isLogin() && !isLandscape()) {

            if (isFirstPraiseSend) {
                sendCustomMessage(3, LiveChatFactory.buildNumberMessage(
                        1, dataLiveRoomInfo != null ? dataLiveRoomInfo.getRoomId() : 0L));
            } else {

                sendCustomMessage(2, LiveChatFactory.bubbleMessage(dataLiveRoomInfo != null ? dataLiveRoomInfo.getRoomId() : 0L, getSendBubbleData()));

                // The rest-room analytics fire only on the first praise, because this sits in the
                // first-tap branch.
                if (dataLiveRoomInfo != null && dataLiveRoomInfo.isInRestModeInLive()) {

                    AnalyticsUtil.logEventDetail(getContext(),"interactive_restroom",LiveRoomPresenter.dataLiveRoomInfo.getId()+"");

                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("from", "first_like");
                    AnalyticsUtil.logEventWithMap(getContext(), "interactive_restroom_details", map);
                }
            }
            mPraiseCount++;

            getUI().showPkEndAnim();
            isFirstPraiseSend = true;
        }
    }

    @Override
    public void onLocalVideoUploadSuccess(DataRoomPicAndVideo dataRoomPicAndVideo) {
        // The progress is forced to 100 after the item is added, since the upload has finished.
        if (getUI() != null && !getUI().isDetached()) {
            ImageAndVideoFragment imageAndVideoFragment = getUI().getImageAndVideoFragment();
            if (imageAndVideoFragment != null) {
                imageAndVideoFragment.addPicVideo(dataRoomPicAndVideo);
                imageAndVideoFragment.updateProgressFromManager(100);
            }
        }
    }

}
