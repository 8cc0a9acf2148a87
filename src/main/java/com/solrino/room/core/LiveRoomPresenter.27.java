package com.solrino.room.core;

import android.view.View;

import androidx.annotation.Keep;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.data.DataVCOppositeInfo;
import com.solrino.room.core.engine.LiveEngineDelegate;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.engine.base.bean.DataStartTalk;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.core.model.LiveRoomMsgPresenter;
import com.solrino.room.core.model.LiveRoomVideoUploadModel;
import com.solrino.room.event.SwitchLiveModeLockEvent;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataLiveMsgContent;
import com.solrino.room.network.data.DataLiveMsgList;
import com.solrino.room.network.data.DataMicAndQuestionBean;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataQuestionBean;
import com.solrino.room.network.data.DataUIContent;
import com.solrino.room.network.data.DataWritePia;
import com.solrino.room.network.response.ResponseLiveMsgList;
import com.solrino.room.pk.data.DataGetPkInfo;
import com.solrino.room.pk.data.DataPkBattlesResp;
import com.solrino.room.pk.data.DataPkSettings;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.room.pk.data.ResponseGetPkInfo;
import com.solrino.room.pk.part.PkPresenter;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.restroom.RestRoomPlaylistDialog;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.room.utils.LiveGiftEffectSwitcher;
import com.solrino.router.share.ShareCallback;
import com.solrino.sharedbox.guard.utils.FansGroupDataManager;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.ui.layout.LiveMainViewsContainer;
import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;
import connection.ConnectionListener;
import account.ServiceHub;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the live room, covering both host and viewer paths. Many listener interfaces route
 * into this one object.
 */
@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel> implements LiveMainViewsContainer.MainViewActionListener, RequestMicListener,
        LiveMediaListener, ConnectionListener, QuestionActionCallback, RoomManagerListFragment.RemoveManagerListener, ScreenRecordListener, ScreenRecordConfig,
        RemoteVideoListener, MicerUploadListener, LiveGiftPageFragmentListener, ShareCallback, OnDrawCardListener, LottieDownloadManager.LottieDownloadListener,
        ExperienceMemberTaskDialog.ExperienceMemberTaskListener, IGiftUpperBusinessPresenter, GiftEffectChecker, RoomEngineHost, LiveRoomHost {

    private LiveEngineDelegate mEngineDelegate;
    private LiveSdkDelegate sdkDelegate;
    private boolean isHost;

    private LiveRoomHandler mHandler;

    /**
     * On-mic users keyed by account id in decimal string form. Lookups must use String.valueOf of
     * the id.
     */
    private final Map<String, DataMicBean> mCurrentOnMicBeans;

    private boolean isFromLastMsg;
    private boolean isAddBlack;
    private boolean isMuteMode;

    private int mHistoryPraiseCount;
    private int mPraiseCount;

    private PkPresenter mPkPresenter;
    /**
     * Static, so every presenter instance shares the same room info.
     */
    public static DataLiveRoomInfo dataLiveRoomInfo;
    public boolean isViewerGiftEffectSwitcherOpen;
    private CommonUseDialog mCloseMicDialog;
    public void viewerClickCloseAction() {
        // Drop every queued handler message so no delayed work runs after the viewer has left.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        // In this status the room info stays in the SDK and background playing is turned on. IM is
        // left only if the configuration asks for it. Every other status sends an exit message,
        // leaves, and clears both.
        if (dataLiveRoomInfo != null && dataLiveRoomInfo.getStatus() == 4) {
            DataConfiguration configuration = ServiceHub.getInstance().getUserService().getConfiguration();
            if (configuration != null && configuration.isLiveQuitIm()) {
                quiteLiveRoom();
            }
            LiveSdkDelegate.getInstance().setDataLiveRoomInfo(dataLiveRoomInfo, true);
            LiveSdkDelegate.getInstance().setBackgroundPlaying(true);
        } else {
            // With no room info the exit message carries room id 0.
            sendCustomMessage(3, LiveChatFactory.buildExitMessage(dataLiveRoomInfo == null ? 0L : dataLiveRoomInfo.getRoomId()));
            quiteLiveRoom();
            LiveSdkDelegate.getInstance().setDataLiveRoomInfo(null, true);
            LiveSdkDelegate.getInstance().setBackgroundPlaying(false);
        }

        if (isInRequest()) {
            DataLogin login = ServiceHub.getInstance().getUserService().getAccount();
            if (null != login) {
                removeFromRequestList(login);
            }
        }

        // Likes are uploaded only when the count grew past the history value, and only if not
        // blacklisted. The total is sent, not the difference: history 10 and now 15 sends 15.
        if (!isAddBlack() && mPraiseCount > mHistoryPraiseCount) {
            LiveRoomVideoUploadModel.getInstance().plusLikes(dataLiveRoomInfo.getRoomId(), mPraiseCount, "Android_RoomFragment");
        }

        // Only a viewer releases its mic here. The host's engine is left as is.
        if (!isHost) {
            if (mEngineDelegate != null) {
                mEngineDelegate.releaseViewerMic();
            }
        }
        // Copy the viewer's gift-effect choice into the global switcher, which outlives this room.
        LiveGiftEffectSwitcher.isEffectOpen = isViewerGiftEffectSwitcherOpen;
        AppLogger.common("LiveRoomPresenter", "small player enter switche value " + LiveGiftEffectSwitcher.isEffectOpen);
    }
    public void viewerClickMic(View v) {
        // The rest-mode check comes first. OBS and mobile WB rooms are refused next. Analytics are
        // reported only once both checks pass.
        if (dataLiveRoomInfo != null && dataLiveRoomInfo.isInRestModeInLive()) {
            ToastUtils.show4(StringResUtil.getString(R.string.toast_rest_mode_forbidden_connect_mic_viewer));
            return;
        }

        if (LiveSdkDelegate.getInstance().isOBSVideoRoomType() || LiveSdkDelegate.getInstance().isMobileWBVideoRoomType()) {
            ToastUtils.show4(StringResUtil.getString(R.string.live_room_no_can_mic));
            return;
        }

        reportPrivateOrConnectHostAnalytics(dataLiveRoomInfo, "click_live_room_connect_host");
        checkUserIsForbided();
        onClickMicViewers(v);
    }
    public void viewerExecuteHangUpAction() {
        // Nothing is shown once the new UI is gone.
        if (!isNewUIExists()) {
            return;
        }

        // The dialog is built once and reused. The confirm listener is set again on each call, so
        // it always acts on the current state.
        if (mCloseMicDialog == null) {
            mCloseMicDialog = new CommonUseDialog(getContext());
            mCloseMicDialog.setTitle(getString(R.string.close_mic_dialog_title));
            mCloseMicDialog.setMessge(getString(R.string.close_mic_dialog_content));
            mCloseMicDialog.setCancelBtnText(getString(R.string.close_mic_dialog_title_cancel));
            mCloseMicDialog.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                @Override
                public void onCancelClickListener(View view) {
                    mCloseMicDialog.dismiss();
                }
            });
            mCloseMicDialog.setConfirmBtnText(getString(R.string.close_mic_dialog_title_confirm));
        }

        mCloseMicDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                viewerStopTalk(8);
                mCloseMicDialog.dismiss();
            }
        });

        mCloseMicDialog.show();
    }
    public void viewerKickedoutResetUI() {
        // The UI may already be gone when a kick-out arrives.
        if (null == getUI() || getUI().isDetached()) {
            return;
        }
        getUI().setAudienceMode(false);
    }

    public void viewerReceiveHostStartLiveMsg() {
        AppLogger.liveInfo("LiveRoomPresenter", "viewerReceiveHostStartLiveMsg() start living timer");

        // Enter the AV room before the UI switches to live mode and polling starts.
        enterAvRoom(dataLiveRoomInfo.getRoomId(), isHost, dataLiveRoomInfo.getPushFlow());
        getUI().showHostHead();
        getUI().onPkStart();
        getUI().setBgImage(dataLiveRoomInfo.getDefaultBackgroundPicUrl());
        rollPolling();
        LiveRoomUtil.roomEnterReport(dataLiveRoomInfo.getRoomId(), "Android_RoomFragment", new LiveRoomUtil.RoomEnterCallback() {
            @Override
            public void onSuccess() {
                // A nonzero coin count sends the advertising enter report. Otherwise the plain
                // success report is sent.
                if (getUI().getCoinCount() != 0) {
                    reportAdvErtnterRoom();
                } else {
                    reportEnterRoomSuccess();
                }
            }
        }, getLiveInterParamTag());
        setRedBeanGuide();
        getUI().hideVideoView();//将视频区域隐藏
        getUI().hideInputMethod();
        if (LiveSdkDelegate.getInstance().isMobileVideoRoomType()) {
            getUI().setPkMode(0);
        }

        getMicHangUpDuration();
        // Sticky, so subscribers that register later still receive the lock event.
        EventBusHelper.postSticky(new SwitchLiveModeLockEvent("1"));
        RestRoomPlaylistDialog.Companion.dismissDialog(getFragmentManager());
    }

    @Override
    public void viewerSendIMSyncMicStatus(int talkStatus) {
        // Only a viewer syncs its own status. The host returns with nothing sent.
        if (!isHost) {
            String myAccountId = String.valueOf(ServiceHub.getInstance().getUserService().getAccountId());
            // If the current user is not in the on-mic map, nothing is sent and only a log line is
            // written.
            DataMicBean micBean = mCurrentOnMicBeans.get(myAccountId);

            if (micBean != null) {
                // The cached bean is changed in place and then broadcast as a one-item mic list.
                micBean.setMicStatus(talkStatus);
                DataUIContent dataUIContent = getUI().getUIContent();
                List<DataMicBean> okMicBeans = new ArrayList<>(1);
                okMicBeans.add(micBean);
                String msgContent = LiveChatFactory.buildMicListMessage(dataLiveRoomInfo.getRoomId(), okMicBeans, dataUIContent, false);
                sendCustomMessage(1, msgContent);
                // Users with mic-manage rights in rooms that support connect-mic also write the
                // mic status message.
                if (isHasManageMicPermission() && isSupportedConnectMic()) {
                    tryManageWriteMicStatusMsg(1);
                }
            } else {
                AppLogger.liveInfo("LiveRoomPresenter", "micBean = null");
            }
        }
    }

    public void viewerStartTalk(int micKey) {
        AppLogger.engine("LiveRoomPresenter", "viewerStartTalk: viewer receive 530 start connnect mic");
        // OBS rooms never start a talk here, and neither do PC rooms when the current user is the
        // host.
        if (LiveSdkDelegate.getInstance().isOBSVideoRoomType() || (LiveSdkDelegate.getInstance().isPCRoomType() && isHost)) {
            return;
        }

        if (dataLiveRoomInfo == null) {
            showToast(R.string.connect_mic_fail);
            AppLogger.engine("LiveRoomPresenter", "viewerStartTalk: room info is null");
            return;
        }

        DataStartTalk dataStartTalk = new DataStartTalk();
        dataStartTalk.roomId = String.valueOf(dataLiveRoomInfo.getRoomId());
        dataStartTalk.rtmpPushFlow = dataLiveRoomInfo.getPushFlow();
        // The mic uid is always the logged-in account.
        dataStartTalk.micUid = ServiceHub.getInstance().getUserService().getAccountId();
        dataStartTalk.micKey = micKey;

        if (mEngineDelegate != null) {
            mEngineDelegate.viewerStartTalk(dataStartTalk);
        } else {
            AppLogger.engine("LiveRoomPresenter", "viewerStartTalk: mEngineDelegate is null");
        }
    }

    public void viewerStopTalk(int reasonCode) {
        // Stopping goes through the SDK delegate, while starting goes through the engine delegate.
        if (sdkDelegate != null) {
            sdkDelegate.viewerStopTalk(reasonCode);
        } else {
            AppLogger.engine("LiveRoomPresenter", "viewerStopTalk: sdkDelegate is null, reasonCode = " + reasonCode);
        }
    }

    public void viewerStopTalkResetUI() {
        // Clear the request state before resetting the UI to audience mode.
        setInRequest(0);
        getUI().setAudienceMode(false);
        getUI().hideRankView();
        isMuteMode = false;

        // Video room types get gifts re-enabled and the bottom menu hidden.
        if (dataLiveRoomInfo != null && (dataLiveRoomInfo.isPCVideoRoomType()
                || dataLiveRoomInfo.isVRVideoRoomType()
                || dataLiveRoomInfo.isPhoneVideoRoomType())) {
            getUI().setGiftEnabled(true);
            getUI().hideBottomMenu();
        }
    }

    @Override
    public void viewerSyncMuteStatus(long toUid, int micStatus) {
        updateMicStatus(String.valueOf(toUid), micStatus);
        // Bottom visibility follows the local mute flag, not the micStatus just received.
        getUI().setBottomVisible(isMuteMode);
    }

    public void voiceConnectEnterAvRoom(DataVCOppositeInfo vcInfo) {
        if (mEngineDelegate != null) {
            mEngineDelegate.startHostVoiceConnect(vcInfo);
        } else {
            AppLogger.engine("LiveRoomPresenter", "voiceConnectEnterAvRoom: mEngineDelegate is null");
        }
    }

    public void writeImageMsg(String imageUrl, DataUIContent uc) {
        // These overloads pass false as the first argument and otherwise forward unchanged.
        writeImageMsg(false, imageUrl, uc);
    }

    public void writeMicAndPicMsg(DataUIContent uc) {
        writeMicAndPicMsg(false, uc);
    }

    public void writeMicAndQuestionMsg(DataMicAndQuestionBean bean, DataUIContent uc) {
        writeMicAndQuestionMsg(false, bean, uc);
    }

    public void writeMicMsg(List<DataMicBean> ml, DataUIContent uc) {
        writeMicMsg(false, ml, uc);
    }

    public void writePiaMsg(DataWritePia pia, List<DataMicBean> ml, DataUIContent uc) {
        if (dataLiveRoomInfo == null) {
            return;
        }
        // One-shot flag. When it is set, this call only clears it and writes nothing, so the next
        // call is the one that writes.
        if (isFromLastMsg) {
            setFromLastMsg(false);
            return;
        }
        DataLiveMsgContent dataLiveMsgContent = new DataLiveMsgContent(ml, dataLiveRoomInfo.getNickName());
        dataLiveMsgContent.setPia(pia);
        dataLiveMsgContent.setUc(uc);
        ApiLiveModel.getDefault().writeLiveMsgUrlEncode(dataLiveRoomInfo.getRoomId(), 1024, dataLiveRoomInfo.getActualTime(),
                dataLiveMsgContent, "Android_RoomFragment", getLiveInterParamTag(), new ApiCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    public void writeQuestionMsg(DataQuestionBean question, DataUIContent uc) {
        writeQuestionMsg(false, question, uc);
    }

    public void writeShowHeadMsg(DataUIContent uc) {
        writeShowHeadMsg(false, uc);
    }

    private void getHistoryComments(boolean needFilter) {
        if (dataLiveRoomInfo == null) {
            AppLogger.liveInfo("LiveRoomPresenter", "getHistoryComments dataLiveRoomInfo is null");
            return;
        }

        ApiLiveModel.getDefault().getRecentlyLiveMsg(dataLiveRoomInfo.getRoomId(),
                4, 1, 30, "Android_RoomFragment",
                getLiveInterParamTag(), new ApiCallback<ResponseLiveMsgList>() {
                    @Override
                    public void onSuccess(ResponseLiveMsgList responseLiveMsgList) {
                        // Failure responses and null lists are ignored, as are network errors.
                        if (responseLiveMsgList != null && responseLiveMsgList.isSuccess()) {
                            DataLiveMsgList data = responseLiveMsgList.getData();
                            if (data != null && data.getData() != null) {
                                if (data.getData().size() > 0) {
                                    LiveRoomPresenter.invokeDealHistoryComment(LiveRoomPresenter.this, data.getData(), needFilter);
                                } else {
                                    // An empty history falls back to the rest-room messages, but
                                    // only when the gold price is 0 or less.
                                    if (dataLiveRoomInfo.getGoldPrice() <= 0) {
                                        LiveRoomPresenter.invokeGetHistoryCommentsInRestMode(LiveRoomPresenter.this, needFilter);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }


    private void getHistoryCommentsInRestMode(boolean needFilter) {
        if (dataLiveRoomInfo == null) {
            AppLogger.liveInfo("LiveRoomPresenter", "getHistoryCommentsInRestMode dataLiveRoomInfo is null");
            return;
        }

        ApiLiveModel.getDefault().getRestRoomLastMsgs(dataLiveRoomInfo.getRoomId(),
                "Android_RoomFragment", getLiveInterParamTag(),
                new ApiCallback<ResponseLiveMsgList>() {
                    @Override
                    public void onSuccess(ResponseLiveMsgList responseLiveMsgList) {
                        if (responseLiveMsgList != null && responseLiveMsgList.isSuccess()) {
                            DataLiveMsgList data = responseLiveMsgList.getData();
                            // Only a non-empty list is passed on. An empty list leaves the
                            // comments unchanged.
                            if (data != null && data.getData() != null && data.getData().size() > 0) {
                                LiveRoomPresenter.invokeDealHistoryComment(LiveRoomPresenter.this, data.getData(), needFilter);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

    private void showUiByContent(DataUIContent uc, boolean needAddValue) {
        if (null != uc) {
            AppLogger.liveInfo("LiveRoomPresenter", "ui content is :" + uc.toString());
            int showType = LiveRoomUtil.parseUiType(uc);
            // Bit 8 is a PK flag carried on top of the layout type. XOR clears it so the switch
            // sees only the layout. For example, 13 (8|4|1) becomes 5, which shows mic, pia and
            // image. A negative effect id is sent to setPkMode as 0.
            if ((showType & 8) == 8) {
                getUI().setPkMode(uc.getEffect().getEffectId() >= 0 ? uc.getEffect().getEffectId() : 0);
                showType = showType ^ 8;//去除二进制的PK类型之后再走流程
            }

            switch (showType) {
                case 1:
                    showImage(uc);
                    getUI().hideMicAndQuestion();
                    break;
                case 2:
                    showQuestion(uc);
                    getUI().showGiftGuide();
                    break;
                case 3:
                    showImage(uc);
                    showQuestion(uc);
                    break;
                case 4:
                    // When pia data is present, case 4 shows only the pia and breaks early. Mic
                    // and the gift guide are skipped.
                    if (uc.getPia() != null) {
                        showPia(uc, true);
                        break;
                    }
                    showMic(uc, needAddValue);
                    showPia(uc, false);
                    getUI().showGiftGuide();
                    break;
                case 5:
                    showMic(uc, needAddValue);
                    showPia(uc, false);
                    showImage(uc);
                    break;
                case 6:
                    DataMicAndQuestionBean bean = buildMicAndQuestionBean(uc.getMic(), uc.getQuestion());
                    // Only viewers cache the on-mic list and the mic queue. The host still gets
                    // the combined view.
                    if (!isHost) {
                        viewerSaveCurrentOnMicBeans(bean.ml, true);
                        viewSaveMicQueueInfo(bean.wml, bean.model);
                    }
                    getUI().showMicAndQuestion(bean);
                    getUI().showGiftGuide();
                    break;
                case 7:
                    showImage(uc);
                    bean = buildMicAndQuestionBean(uc.getMic(), uc.getQuestion());
                    if (!isHost && bean != null) {
                        viewerSaveCurrentOnMicBeans(bean.ml, true);
                        viewSaveMicQueueInfo(bean.wml, bean.model);
                    }
                    getUI().showMicAndQuestion(bean);
                    break;
                // 17 and 21 render the same way, as do 16 and 20 below.
                case 17:
                case 21:
                    showPia(uc, true);
                    showImage(uc);
                    break;
                case 16:
                case 20:
                    showPia(uc, true);
                    getUI().showGiftGuide();
                    break;
                default:
                    getUI().showGiftGuide();
                    getUI().hideMicAndQuestion();
                    break;
            }
        }
    }

    interface FansBuyCallback {
        void onResult(boolean needBuy);
    }

    public void checkUserBuyFans(long roomId, long targetAccountId, long hostId, boolean isOpenGuard, FansBuyCallback callback) {
        // Forwards with true for the extra flag.
        checkUserBuyFans(roomId, targetAccountId, hostId, isOpenGuard, true, callback);
    }

    @Override
    protected LiveRoomModel crateModel() {
        // The model here is a LiveRoomMsgPresenter.
        return new LiveRoomMsgPresenter();
    }

    @Override
    public int getFansGroupLevel(long targetAccountId) {
        // A target equal to the host uses the room's fans-group data. Any other account uses its
        // guard-group info and gets 0 when that info is missing.
        if (targetAccountId == getHostId()) {
            return FansGroupDataManager.getInstance().getFansGroupLevel(getRoomId());
        } else {
            DataUserGuardGroupInfo guardGroupInfo = ServiceHub.getInstance().getGuardService().getDataUserGuardGroupInfo(getRoomId(), targetAccountId);
            return guardGroupInfo != null ? guardGroupInfo.getLevel() : 0;
        }
    }

    @Override
    public boolean isJoinFansGroup(long targetAccountId) {
        // Non-host targets with no guard-group info count as not joined.
        if (targetAccountId == getHostId()) {
            return FansGroupDataManager.getInstance().isJoinFansGroup(getRoomId());
        } else {
            DataUserGuardGroupInfo guardGroupInfo = ServiceHub.getInstance().getGuardService().getDataUserGuardGroupInfo(getRoomId(), targetAccountId);
            return guardGroupInfo != null ? guardGroupInfo.isBuyFansGroup() : false;
        }
    }

    public void getPkInfo(DataPkSettings settings, Integer matchType, List<DataPkBattlesResp> resps) {
        if (getUI() == null) {
            return;
        }
        long uid = ServiceHub.getInstance().getUserService().getAccountId();
        ApiLiveModel.getDefault().getPkInfo(uid, getUI().getPageName(), getLiveInterParamTag(), new ApiCallback<ResponseGetPkInfo>() {
            @Override
            public void onSuccess(ResponseGetPkInfo info) {
                // The UI may be gone by the time the callback runs.
                if (!isNewUIExists()) {
                    return;
                }
                if (info != null && info.isSuccess()) {
                    DataGetPkInfo dataGetPkInfo = info.getData();
                    if (dataGetPkInfo != null) {
                        // With no match type the match type is resolved first. Otherwise the PK
                        // info is shown directly.
                        if (matchType == null) {
                            gePkMatchType(dataGetPkInfo.getUserPkResp(), settings);
                        } else {
                            ((LiveRoomView) getUI()).showPkInfo(dataGetPkInfo.getUserPkResp(), resps, settings, matchType);
                        }
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }

    public void handlePkHangupProcess(DataRoomPkResp info, boolean pkHostAccept) {
        // Does nothing when no PK presenter is set.
        if (mPkPresenter != null) {
            mPkPresenter.finishPkState(info, pkHostAccept);
        }
    }

    @Override
    public boolean isHost(long accountId) {
        // Compares against the host id. This is separate from the isHost field, which holds the
        // current user's role.
        return getHostId() == accountId;
    }

    public void onClickFollow(long followedId, boolean follow, int followSource) {
        onClickFollow(followedId, follow, followSource, null, null);
    }
}
