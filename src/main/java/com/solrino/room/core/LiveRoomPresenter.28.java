package com.solrino.room.core;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.BaseResponse;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.strategy.capability.Capability;
import com.solrino.collect.strategy.capability.CapabilityCallback;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.data.base.DataEmpty;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.live.DataBroadcastOrWall;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.user.DataUserCombinationResp;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.core.data.DataQuickGift;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.createlive.expenses.LiveStartInfo;
import com.solrino.room.createlive.expenses.LiveStatsReporter;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.manager.LiveRoomEnterHelper;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.mic.data.DataRequestMicItemBean;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataCartConfigResp;
import com.solrino.room.network.data.DataLiveMsgContent;
import com.solrino.room.network.data.DataMicAndQuestionBean;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataQuestionBean;
import com.solrino.room.network.data.DataRoomConfiguration;
import com.solrino.room.network.data.DataUIContent;
import com.solrino.room.network.data.DataWritePia;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.network.response.ResponseRoomConfiguration;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.room.usercard.UserCardManager;
import com.solrino.room.usercard.data.DataUserCardArgs;
import com.solrino.room.utils.LiveClientTypeChecker;
import com.solrino.router.share.ShareCallback;
import com.solrino.sharedbox.attention.AttentionTextView;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.ui.layout.LiveMainViewsContainer;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;

import account.ServiceHub;

import analytics3.AnalyticsUtil;
import app.appinit.AppResources;
import connection.ConnectionListener;
import app.network.ApiClient;
import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;
import app.log.AppLogger;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;

/**
 * This presenter for the live room handles mic hang-up, the host's start, room configuration, the
 * user card and the uploaded room messages. It implements the listener interfaces that the room's
 * views and managers call back into.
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

    /**
     * This room info is static, so it is shared by every instance of the presenter. It is replaced
     * whenever the host's start fetch succeeds.
     */
    public static DataLiveRoomInfo dataLiveRoomInfo;

    /**
     * This is a one-shot flag. The next non-special write is dropped and clears it. Special writes
     * always go through and leave it untouched.
     */
    private boolean isFromLastMsg;

    private boolean isHost;

    /**
     * 房主是否可以在其他手机直播写消息的开关
     */
    private boolean isIgnoreOtherDeviceWriteMessage;

    /**
     * This is set to true when the host's start fetch succeeds.
     */
    public boolean isPreviewStatus;

    private CommonUseDialog mCloseMicDialog;

    private String mFansGroupName;

    @Override
    public void onClickRequestMicListHangUp(DataRequestMicItemBean.DataBean data,
                                            boolean closeTheMic) {
        // A host acting from a device that the checker rejects is stopped here, before any
        // permission or self check. The outcome also depends on isIgnoreOtherDeviceWriteMessage
        // from the room configuration.
        if (isHost() && !LiveClientTypeChecker.isStartLiveClient2(getRoomInfo(), isIgnoreOtherDeviceWriteMessage)) {
            ToastUtils.postResource(R.string.live_start_live_device_operate);
            return;
        }
        long id = ServiceHub.getInstance().getAccountService().getAccountId();
        boolean isSelf = (id == data.getId());
        // A non-host without mic management permission may only hang up their own connection.
        if (!isHost && !isHasManageMicPermission() && !isSelf) {
            ToastUtils.postResource(R.string.live_not_permission);
            return;
        }
        // A manager hanging up someone else also needs connect-mic support. Hanging up oneself
        // skips this check.
        if (!isHost && isHasManageMicPermission() && !isSupportedConnectMic() && !isSelf) {
            ToastUtils.postResource(R.string.live_operate_mic_fail_retry_version_not_supported);
            return;
        }
        if (closeTheMic) {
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
            // The dialog is created once and reused, but the confirm listener is replaced on every
            // call so that it hangs up the current data and isSelf. Setting it inside the null
            // check would keep hanging up the first target.
            boolean finalIsSelf = isSelf;
            mCloseMicDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    onHangUpMicConnect(data, finalIsSelf);
                    mCloseMicDialog.dismiss();
                }
            });
            mCloseMicDialog.show();
        } else {
            onHangUpMicConnect(data, isSelf);
        }
    }

    /**
     * This does nothing unless the caller is the host and isTimeForStart() allows it. Room info is
     * fetched again before starting, and the static dataLiveRoomInfo is replaced with the fresh
     * copy.
     */
    public void onHostClickStartLive(final boolean updateLiveRoom) {
        if (!isHost) {
            return;
        }
        if (!isTimeForStart()) {
            return;
        }
        ApiClient.getInstance().fetchLiveRoomInfo(dataLiveRoomInfo.getRoomId(), "Android_RoomFragment", getLiveInterParamTag(),
                new ApiResponseCallback<ResponseLiveRoomInfo>() {
                    @Override
                    public void onSuccess(ResponseLiveRoomInfo response) {
                        // The fresh room info is applied only when the response carries data, a
                        // handler exists and the UI is not destroyed. Otherwise the start is
                        // silently dropped.
                        if (response != null && response.isSuccess() && response.getData() != null &&
                                getHandler() != null && !getUI().isDestoryed()) {
                            // This replaces the shared static instance. Every later reader of
                            // dataLiveRoomInfo in this class sees the new object, with the
                            // immediate-start flag set on it.
                            dataLiveRoomInfo = response.getData();
                            dataLiveRoomInfo.setImmeStart(true);
                            LivePlayRoomManager.getInstance().reset();
                            getUI().updateLiveInfo(dataLiveRoomInfo);
                            getUI().onPkStart();
                            LiveSdkDelegate.getInstance().setDataLiveRoomInfo(dataLiveRoomInfo, false);
                            getUI().hideAllDialogs();
                            isPreviewStatus = true;
                            AnalyticsUtil.logPageStart(getContext(), "click_liveroom_start");
                            getUI().setChatVisible(false);
                            AppLogger.liveInfo("LiveRoomPresenter", "In ten minutes click start, isSyncWeibo:" + getIsSyncWeibo());
                            // Pending handler messages with what = 100 are cleared before
                            // callUpdateLiveRoom runs.
                            getHandler().removeMessages(100);
                            callUpdateLiveRoom(updateLiveRoom);
                            getUI().resetCartView();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        throwable.printStackTrace();
                        // A failed fetch is reported only when updateLiveRoom is true. The report
                        // is filled from the room info held before the fetch.
                        if (updateLiveRoom) {
                            LiveStatsReporter.getInstance()
                                    .reportLiveStart(getContext(), new LiveStartInfo.LiveStartInfoBuilder()
                                            .fillFromRoomInfo(dataLiveRoomInfo)
                                            .setResult("2")
                                            .setException("2", throwable)
                                            .build());
                        }
                    }
                });
    }

    /**
     * This does nothing without room info. Both callbacks return early once the UI is gone, and
     * both mark the config request as finished and dismiss the waiting dialog.
     */
    public void queryRoomConfiguration(final boolean updateLiveRoom) {
        if (dataLiveRoomInfo == null) {
            return;
        }
        ApiLiveModel.getDefault().queryRoomConfiguration("Android_RoomFragment", dataLiveRoomInfo.getRoomId(), getLiveInterParamTag(),
                new ApiResponseCallback<ResponseRoomConfiguration>() {
                    @Override
                    public void onSuccess(ResponseRoomConfiguration respone) {
                        if (!isUIExists()) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();
                        setFinishRoomConfigRequest(true);
                        if (respone != null && respone.isSuccess() && respone.getData() != null) {
                            DataRoomConfiguration data = respone.getData();
                            // This value is stored for later host actions. The hang-up check
                            // passes it to LiveClientTypeChecker together with the room info.
                            isIgnoreOtherDeviceWriteMessage = data.getIsIgnoreOtherDeviceWriteMessage();
                            DataBroadcastOrWall broadcast = data.getWallBroadcastConfig();
                            if (broadcast != null) {
                                getUI().showBroadcastOrWall(broadcast);
                            }
                            DataCartConfigResp shoppingCart = data.getCartConfigResp();
                            getUI().showShoppingCartButton(shoppingCart);
                            DataQuickGift quickGift = data.getQuickGiftResp();
                            getUI().showQuickGiftButton(quickGift);
                            if (quickGift != null) {
                                setQuickGoods(quickGift.getGoodsResp());
                            }
                            setPreLiveRoomInfo(data.getPredictionRoom());
                            setRecommendRoomResp(data.getRecommendRoomResp());
                            setLivingStatistics(data.getLivingStatistics());
                            // The quick barrage setting is applied only when updateLiveRoom is
                            // false.
                            if (!updateLiveRoom) {
                                getUI().showQuickBarrageResp(data.getQuickBarrageResp());
                            }
                            getUI().setOnlineUserCount(data.getAlbumTaskPopUpTime());
                            getUI().setWatchCount(data.getVisitorRemainTime());
                            // 设置新手提示类弹窗配置
                            setGuideTimeConfigList(data.getGuideTimeConfigList());
                            getPetAnimProcessController().getGuideProcessor().setPetGuideShowTime(data.getPetGuideShowTime());
                        } else {
                            getUI().showQuickGiftButton(null);
                            getUI().showShoppingCartButton(null);
                        }
                        // The notice dialog check runs only when updateLiveRoom is false, both on
                        // success and on failure.
                        if (!updateLiveRoom) {
                            checkShowLiveRoomNoticeDialog();
                        }
                        getUI().dismissGuardDialog();
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (!isUIExists()) {
                            return;
                        }
                        setFinishRoomConfigRequest(true);
                        getUI().dismissWaitingDialogIfShowing();
                        // On failure only the quick gift button is cleared. The shopping cart
                        // button is left as it was.
                        getUI().showQuickGiftButton(null);
                        if (!updateLiveRoom) {
                            checkShowLiveRoomNoticeDialog();
                        }
                        getUI().dismissGuardDialog();
                    }
                });
    }

    @Override
    public void sendImMessageByService(int type, String sendDetail, boolean isHost) {
        AppLogger.imMessage("LiveRoomPresenter", "type: " + type + " content:" + sendDetail + " isReplace: " + isHost);
        // If encoding fails, detailEncode stays null and the empty check below ends the call
        // without sending anything.
        String detailEncode = null;
        try {
            detailEncode = URLEncoder.encode(sendDetail, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            AppLogger.imMessage("LiveRoomPresenter", "sendImMessageByService exception: type = " + type + " , content = " + sendDetail);
        }

        // Empty text, or text that could not be encoded, is never sent.
        if (TextUtils.isEmpty(detailEncode)) {
            return;
        }

        ApiLiveModel.getDefault().onSendMessageByService("Android_RoomFragment", getRoomId(), getHostId(), type, detailEncode, isHost ? 1 : 0, getLiveInterParamTag(),
                new ApiResponseCallback<BaseResponse<DataEmpty>>() {
                    @Override
                    public void onSuccess(@Nullable BaseResponse<DataEmpty> response) {
                        if (!isNewUIExists()) {
                            return;
                        }
                        // This reads the field LiveRoomPresenter.this.isHost, not the isHost
                        // parameter. The parameter is only sent to the server as 1 or 0. A local
                        // chat echo is built only when this presenter is the host and the type is
                        // 200.
                        if (!LiveRoomPresenter.this.isHost || type != 200) {
                            return;
                        }
                        String uiContent = LiveChatFactory.buildChatMessage(sendDetail, dataLiveRoomInfo.getRoomId(), getUI() == null ? null : getSendBubbleData());
                        onSendCustomMsgSuccess(uiContent, 0);
                    }

                    @Override
                    public void onFailure2(@NonNull Throwable throwable) {

                    }
                });

    }

    /**
     * The user card is shown only when the UI is attached and room info exists. The card arguments
     * capture isHost, mFansGroupName and the orientation at the time of the call.
     */
    public void showUserCardFragment(long userId, long roomHostUid, String userName, final LiveChatBean chatData, String titleDesc) {
        if (getUI() == null || getUI().isDetached()) {
            return;
        }
        if (dataLiveRoomInfo == null) {
            return;
        }
        final UserCardManager userCardManager = UserCardManager.getInstance();
        DataUserCardArgs args = DataUserCardArgs.create()
                .setUserUid(userId)
                .setIsHost(isHost)
                .setRoomHostUid(roomHostUid)
                .setRoomId(dataLiveRoomInfo.getRoomId())
                .setRoomUserName(dataLiveRoomInfo.getNickName())
                .setLiveChatBean(chatData)
                .setRequestPage("Android_RoomFragment")
                .setShowPerMsgBtn(true)
                .setFansGroupName(mFansGroupName)
                .setIsPlayback(false)
                .setIsLandscape(getUI().isLandscape());
        userCardManager.show(getUI().getActivityContext(), args, new UserCardManager.UserCardListener() {

            @Override
            public boolean isAnchorCard() {
                return LiveRoomPresenter.isInRequest();
            }

            @Override
            public boolean isAdminCard() {
                return isMySelfOnMic();
            }

            @Override
            public void onCloseClick() {
                CapabilityGuard.INSTANCE.check(Capability.RoomJump.INSTANCE, new CapabilityCallback() {
                    @Override
                    public void onGranted() {
                        // Entering the room from the card is done only by non-hosts, and only
                        // after the RoomJump capability is granted.
                        if (!isHost) {
                            LiveRoomEnterHelper.enterLiveRoom(getContext(),
                                    dataLiveRoomInfo,
                                    20,
                                    userId);
                            userCardManager.dismissCard();
                        }
                    }
                });
            }

            @Override
            public void onPrivateChatClick() {
                getUI().showCountDownTip("interact", "click_private_outinfo");
                getUI().showUserTip(userId, userName);
            }

            @Override
            public void onHomepageClick() {
                // The group type is 4 when the card belongs to the room host, and 5 for anyone
                // else.
                int groupType = (roomHostUid == userId) ? 4 : 5;
                getUI().openGuardianGroupPanel(groupType);
            }

            @Override
            public void onKClick() {

            }

            @Override
            public void onAttentionChanged(AttentionTextView focus, boolean isAttend) {
                String showId = isAttend ? "unfollow_click_on_window" : "follow_click_on_window";
                getUI().showNotice(showId, titleDesc);
            }

            @Override
            public void onGiftRecordClick(long userUid, Long goodUid) {
                getUI().showAtlasTaskPage(userUid, 0L);
                reportClickAchievementEvent(userUid);
            }

            @Override
            public void onJumpRoom(long roomId) {
                UserCardManager.UserCardListener.super.onJumpRoom(roomId);
            }

            @Override
            public void onGiftClick() {
                // Non-hosts enter the room with a mic check. The card is dismissed only in that
                // case.
                if (!isHost) {
                    LiveRoomEnterHelper.enterLiveRoomWithMicCheck(getContext(), dataLiveRoomInfo, 40, userId, userName);
                    userCardManager.dismissCard();
                }
            }

            @Override
            public void onForwardClick() {
                showHangUpAndExitDialogViewer(false, -1);
            }

            @Override
            public void onLinkClick(String link) {
                if (userCardManager != null) {
                    userCardManager.dismissCard();
                }

                // The card is dismissed before the UI check, so it closes even when the panel
                // cannot be opened.
                if (getUI() == null) {
                    return;
                }
                ServiceHub.getInstance().getGiftModuleService()
                        .handleActivityPanelOpen(getContext(),
                                link,
                                true,
                                getUI().getPageName(),
                                getUIHashCode());
            }

            @Override
            public void onManagerActionClick() {
                showJumpOutCancelMicDialog(-1);
            }

            @Override
            public void onManagerClick(String desc, long roomId, long fansUserUid, boolean isRemoveDm, boolean isDmUser, boolean isRemoveRm, boolean isDmRm, boolean isSetRmOrLowerLiveStartAdmin) {
                getUI().showLiveStartInfo(desc, roomId, fansUserUid, isRemoveDm, isDmUser, isRemoveRm, isDmRm, isSetRmOrLowerLiveStartAdmin);
                AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_usercard_adminmenu");
            }

            @Override
            public void onTagClick(String link) {
                ServiceHub.getInstance().getGiftModuleService()
                        .handleActivityPanelOpen(getContext(),
                                link,
                                true,
                                getUI().getCurrentPageId(),
                                getUIHashCode());
            }

            @Override
            public void onNicknameClick(String nickName) {
                jumpSelectSmallShopPage(nickName, userCardManager);
            }

            @Override
            public void onCombinationClick(long guardianUid, DataLogin guardian, String taskNo, DataUserCombinationResp data) {
                if (data == null) {
                    return;
                }

                if (data.getType() == 1) {
                    getUI().dismissGiftAtlasDialog();
                    getUI().dismissGiftGroupMemberDialog();
                    dispatchShowGiftAtlasDialog(guardianUid, guardian, taskNo);
                }
            }
        });
    }


    public void writeImageMsg(boolean isSpecial, String mRealurl, DataUIContent ucEntity) {
        // A non-special write while isFromLastMsg is set sends nothing and only clears the flag.
        if (isFromLastMsg && !isSpecial) {
            setFromLastMsg(false);
            return;
        }

        DataLiveMsgContent rsp = new DataLiveMsgContent();
        // Only the part after the last '/' is kept, so "a/b/c.jpg" gives "c.jpg". With no '/',
        // lastIndexOf returns -1, the start becomes 0, and the whole string is kept.
        String readUrl = mRealurl.substring(mRealurl.lastIndexOf("/") + 1);
        rsp.picUrl = readUrl;
        DataLogin dataMobile = dataLiveRoomInfo.getUserInfo();

        if (dataMobile != null) {
            String headPortraitUrl = dataMobile.getHeadPortraitUrl();
            rsp.answerHeadUrl = headPortraitUrl;
            String answerNickname = dataMobile.getNickname();
            rsp.answerNickname = answerNickname;
            if (!TextUtils.isEmpty(answerNickname)) {
                // Double quotes and backslashes in the nickname become spaces. For example, Tom"\
                // becomes "Tom" followed by two spaces. An empty or null nickname is passed
                // through unchanged.
                answerNickname = answerNickname.replaceAll("\"", " ");
                answerNickname = answerNickname.replaceAll("\\\\", " ");
                rsp.answerNickname = answerNickname;
            }
        }
        rsp.setUc(ucEntity);
        // Image and question messages go through writeLiveMsg. The mic-related writers use
        // writeLiveMsgUrlEncode. Each writer passes its own fixed type code.
        ApiLiveModel.getDefault().writeLiveMsg(dataLiveRoomInfo.getRoomId(), 1,
                dataLiveRoomInfo.getActualTime(), rsp, "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    /**
     * The null room and empty mic list checks run before the isFromLastMsg check. An early return
     * here leaves the flag set, so the next non-special write is still the one that gets skipped.
     */
    public void writeMicAndPicMsg(boolean isSpecial, DataUIContent ucEntity) {
        if (dataLiveRoomInfo == null) {
            return;
        }
        if (isMicListEmptyData()) {
            return;
        }
        if (isFromLastMsg && !isSpecial) {
            setFromLastMsg(false);
            return;
        }
        DataLiveMsgContent rsp = new DataLiveMsgContent(getCurrentOnMicBeans(), dataLiveRoomInfo.getUserInfo().getNickname());
        String realUrl = getUI().getRoomNotice();
        // When the room notice is null, picUrl stays unset and the message is still sent.
        if (realUrl != null) {
            String readUrl = realUrl.substring(realUrl.lastIndexOf("/") + 1);
            rsp.picUrl = readUrl;
        }
        DataLogin dataMobile = dataLiveRoomInfo.getUserInfo();
        if (dataMobile != null) {
            String headPortraitUrl = dataMobile.getHeadPortraitUrl();
            rsp.answerHeadUrl = headPortraitUrl;
            String answerNickname = dataMobile.getNickname();
            rsp.answerNickname = answerNickname;
            if (!TextUtils.isEmpty(answerNickname)) {
                answerNickname = answerNickname.replaceAll("\"", " ");
                answerNickname = answerNickname.replaceAll("\\\\", " ");
                rsp.answerNickname = answerNickname;
            }
        }
        rsp.setUc(ucEntity);
        ApiLiveModel.getDefault().writeLiveMsgUrlEncode(dataLiveRoomInfo.getRoomId(), 64,
                dataLiveRoomInfo.getActualTime(), rsp, "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    /**
     * 上传麦序文字消息
     */
    public void writeMicMsg(boolean isSpecial, List<DataMicBean> piaContent, DataUIContent ucEntity) {
        if (dataLiveRoomInfo == null) {
            return;
        }
        if (isFromLastMsg && !isSpecial) {
            setFromLastMsg(false);
            return;
        }
        DataLiveMsgContent rsp = new DataLiveMsgContent(piaContent, dataLiveRoomInfo.getUserInfo().getNickname());
        // The current pia script is attached only when one exists. Otherwise the message carries
        // just the mic list.
        DataWritePia piaScript = getCurrentPiaScript();
        if (piaScript != null) {
            rsp.setPia(piaScript);
        }

        rsp.setUc(ucEntity);
        ApiLiveModel.getDefault().writeLiveMsgUrlEncode(dataLiveRoomInfo.getRoomId(), 8,
                dataLiveRoomInfo.getActualTime(), rsp, "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    /**
     * 提问消息
     */
    public void writeQuestionMsg(boolean isSpecial, DataQuestionBean uchatHostBean, DataUIContent ucEntity) {
        if (isFromLastMsg && !isSpecial) {
            setFromLastMsg(false);
            return;
        }
        // Unlike the mic writers, this does not check dataLiveRoomInfo for null before use.
        DataLiveMsgContent rsp = new DataLiveMsgContent(uchatHostBean, dataLiveRoomInfo.getUserInfo().getNickname());
        rsp.setUc(ucEntity);
        ApiLiveModel.getDefault().writeLiveMsg(dataLiveRoomInfo.getRoomId(), 2,
                dataLiveRoomInfo.getActualTime(), rsp, "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    /**
     * 提问消息加语音消息
     */
    public void writeMicAndQuestionMsg(boolean isSpecial, DataMicAndQuestionBean uchatHostBean, DataUIContent ucEntity) {
        if (isFromLastMsg && !isSpecial) {
            setFromLastMsg(false);
            return;
        }
        DataLiveMsgContent rsp = new DataLiveMsgContent(uchatHostBean, dataLiveRoomInfo.getUserInfo().getNickname());
        // Unlike the other writers, ucEntity is set only when it is non-null.
        if (ucEntity != null) {
            rsp.setUc(ucEntity);
        }

        ApiLiveModel.getDefault().writeLiveMsgUrlEncode(dataLiveRoomInfo.getRoomId(), 32,
                dataLiveRoomInfo.getActualTime(), rsp, "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

}
