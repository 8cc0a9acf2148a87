package com.solrino.room.core;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import com.solrino.base.baseclass.BaseUI;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DeviceUtils;
import com.solrino.base.utils.JsonUtils;
import com.solrino.base.utils.ResUtils;
import com.solrino.base.utils.app.AppTextUtils;
import com.solrino.base.utils.toast.ToastHelper;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.common.analytics.UxaEventReporter;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.wall.DataAlbumTaskDetail;
import com.solrino.data.guard.DataGuardianGiftModelResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLivingStatistics;
import com.solrino.data.live.DataRoomPicAndVideo;
import com.solrino.data.live.bubble.DataLiveBubble;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.data.user.DataIsManager;
import com.solrino.data.user.DataUserPermission;
import com.solrino.data.user.DataUserPrivacySetting;
import com.solrino.gift.quavivio.BaseGiftAnimPlayFragment;
import com.solrino.gift.bean.data.GiftAnimPlayDataGoods;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.room.LiveSwitchConfigData;
import com.solrino.room.R;
import com.solrino.room.core.ImMessageDispatcher.ChatMessageParser;
import com.solrino.room.core.base.MessageHandler;
import com.solrino.room.core.data.DataVCOppositeInfo;
import com.solrino.room.core.engine.base.EngineTimerCallback;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.crown.data.DataWinCrownTask;
import com.solrino.room.dialog.manager.ManagerPermissionHelper;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.gift.LiveGiftAnimPlayFragment;
import com.solrino.room.gift.level.GiftLevelUpgradeFragment;
import com.solrino.room.gift.level.data.DataGiftUpgradeInfo;
import com.solrino.room.manager.MicMusicManager;
import com.solrino.room.manager.RoomPicManager;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.network.data.DataAudienceCount;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataQuestionBean;
import com.solrino.room.network.data.DataRedPacketInfo;
import com.solrino.room.network.data.DataRoomConnectionMuteBean;
import com.solrino.room.network.data.DataUIContent;
import com.solrino.room.network.data.DataWriteMicInfo;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.cart.data.DataShoppingCartRecommend;
import com.solrino.room.panel.cart.data.DataShoppingCartSwitch;
import com.solrino.room.pk.data.DataRoomPkMatchStageResp;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.redpacket.data.DataGrabRedPacket;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.room.usercard.UserCardManager;
import com.solrino.room.utils.RoomMsgUtils;
import com.solrino.room.wish.data.DataWishGiftTask;
import com.solrino.router.share.ShareCallback;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.lottie.download.AnimPlaySwitchManager;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.data.gift.DataGiftAnimResourceInfo;
import com.solrino.sharedbox.lottie.download.logic.GiftsResResourceUtils;
import com.solrino.ui.layout.LiveMainViewsContainer;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

import account.AccountProviderServiceHelper;
import app.network.ApiClient;
import app.appinit.AppResources;
import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;
import connection.ConnectionListener;
import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;
import app.log.AppLogger;
import net.lanvotro.NetworkUtils;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;

@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel>
        implements LiveMainViewsContainer.MainViewActionListener, RequestMicListener, LiveMediaListener, ConnectionListener,
        QuestionActionCallback, RoomManagerListFragment.RemoveManagerListener, ScreenRecordListener,
        ScreenRecordConfig, RemoteVideoListener, MicerUploadListener, LiveGiftPageFragmentListener, ShareCallback,
        OnDrawCardListener, LottieDownloadManager.LottieDownloadListener,
        ExperienceMemberTaskDialog.ExperienceMemberTaskListener, IGiftUpperBusinessPresenter, GiftEffectChecker,
        RoomEngineHost, LiveRoomHost {
    /**
     * Static, so every instance of this presenter reads and writes the same room info. The
     * start-live refresh (21) replaces it with the server copy.
     */
    public static DataLiveRoomInfo dataLiveRoomInfo;

    // Dispatches room and IM messages to the UI
    @SuppressLint("HandlerLeak")
    private class LiveRoomHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            // Every message first checks the UI. Once it is gone or detached,
            // removeCallbacksAndMessages(null) drops every pending message and callback, so
            // delayed work such as the chat flush (12) never reaches a dead view.
            BaseUI ui = getUI();
            if (ui == null || ui.isDetached()) {
                removeCallbacksAndMessages(null);
                return;
            }

            // A MessageHandler registered for this what code runs before the switch. Returning
            // true consumes the message. Returning false lets the built-in case below run as well.
            MessageHandler handler = (MessageHandler) getImMsgHandle(LiveRoomPresenter.this).get(message.what);
            if (handler != null && handler.handleRoomMessage(message)) {
                return;
            }

            switch (message.what) {
                case -1: {
                    ChatMessageParser parser = (ChatMessageParser) message.obj;
                    int msgType = parser.getMsgType();
                    List enterQueue = getEnterViewQueue(LiveRoomPresenter.this);
                    // Worked values. With 2 queued and type 101 with a visible car, the entry
                    // shows for 5000; with no car, 4000. With 5 queued, type 241 gets 1200 and
                    // other non-entry types get 1000. A 101/603 entry with a car gets 4000, or
                    // 3000 if cloaked. Without a car it keeps 3000. A null queue takes the
                    // long-queue branch.
                    long carDuration = 4000L;
                    long duration = 3000L;
                    // a short queue shows entries longer; entries with a car get extra time
                    if (enterQueue != null && getEnterViewQueue(LiveRoomPresenter.this).size() < 3) {
                        if (msgType == 101 || msgType == 603) {
                            LiveChatBean bean = parser.getChatBean();
                            if (bean != null && bean.liveRoomCar != null
                                    && bean.up != DataUserPrivacySetting.TYPE_DEFAULT_CLOAKING) {
                                carDuration = 5000L;
                            }
                            duration = carDuration;
                        }
                    } else if (msgType != 101 && msgType != 603) {
                        duration = msgType == 241 ? 1200L : 1000L;
                    } else {
                        LiveChatBean bean = parser.getChatBean();
                        if (bean != null && bean.liveRoomCar != null) {
                            if (bean.up == DataUserPrivacySetting.TYPE_DEFAULT_CLOAKING) {
                                carDuration = 3000L;
                            }
                            duration = carDuration;
                        }
                    }
                    postEnterViewMsg(LiveRoomPresenter.this, parser, duration);
                    return;
                }
                case 1: {
                    // The cache is capped at 150. At 150, subList(0, 49) removes the 49 oldest
                    // entries (indices 0 to 48), leaving 101, and the add below makes 102.
                    if (getChatCaches2(LiveRoomPresenter.this).size() >= 150) {
                        getChatCaches2(LiveRoomPresenter.this).subList(0, 49).clear();
                    }
                    LiveChatBean chat = (LiveChatBean) message.obj;
                    getChatCaches2(LiveRoomPresenter.this).add(chat);
                    // The first chat sets the ready flag and schedules one flush (12) after 500.
                    // Chats arriving before the flush only append. While the room is paused no
                    // flush is scheduled, but chats keep collecting under the cap above.
                    if (!isReadycache(LiveRoomPresenter.this) && !isRoomInPause(LiveRoomPresenter.this)) {
                        setReadycache(LiveRoomPresenter.this, true);
                        sendEmptyMessageDelayed(12, 500L);
                    }
                    return;
                }
                case 3:
                    new DataLogin().setId((Long) message.obj);
                    return;
                case 240: {
                    ChatMessageParser parser = (ChatMessageParser) message.obj;
                    // JSONObject.optInt returns 0 when "v" is absent or not a number. Messages
                    // without a version therefore take this inline path. Version 1 and above go
                    // through dispatchImMessage.
                    if (parser.getJson().optInt("v") < 1) {
                        DataQuestionBean question = JsonUtils.fromJson(parser.getValue("c"), DataQuestionBean.class);
                        getUI().showQuestion(question);
                        return;
                    }
                    dispatchImMessage(LiveRoomPresenter.this, parser);
                    return;
                }
                case 241:
                    if (getUI() != null && !getUI().isDetached()) {
                        // The no-data report is sent only when auto exit is not blocked and room
                        // info exists. The title is hidden either way while the UI is attached.
                        if (!LiveSwitchConfigData.isBlockedNotAutoExitLiveRoom && dataLiveRoomInfo != null) {
                            ApiClient.getInstance().updateNoData(AccountUtils.getCurrentAccountId(),
                                    dataLiveRoomInfo.getUid(), "Android_RoomFragment",
                                    dataLiveRoomInfo.getLiveInterParamTag(), null);
                        }
                        getUI().hideTitle();
                    }
                    return;
                case 681:
                case 682: {
                    Object obj = message.obj;
                    // 681 and 682 share this path, and payloads of any other type are ignored. The
                    // room state is always updated. A chat line is added only for non-idea tasks
                    // that have barrage text.
                    if (!(obj instanceof DataWinCrownTask)) {
                        return;
                    }
                    DataWinCrownTask task = (DataWinCrownTask) obj;
                    updateRoomWinCrownInfo(task);
                    if (!task.isIdea() && !TextUtils.isEmpty(task.getBarrageText())) {
                        LiveChatBean bean = new LiveChatBean();
                        bean.type = 681;
                        bean.content = task.getBarrageText();
                        cacheMsgChat(bean);
                        AppLogger.roomLog("681 System message = " + task.getBarrageText());
                    }
                    return;
                }
                case 684:
                    if (isUIDetach()) {
                        return;
                    }
                    if (message.obj instanceof LiveChatBean) {
                        getUI().showLiveChatNotice((LiveChatBean) message.obj);
                    }
                    return;
                case 685: {
                    DataAudienceCount audienceCount = (DataAudienceCount) message.obj;
                    if (audienceCount != null) {
                        updateRoomFeedRankInfo(audienceCount.getLiveResetOperateActivity());
                    }
                    AppLogger.liveInfo("LiveRoomPresenter",
                            "receiver IM-685 to update operate activity and data is null:" + (audienceCount == null));
                    return;
                }
                case -10000:
                    // The mic queue manager may not exist yet, so the reset is skipped in that
                    // case.
                    if (getMicQueueModelManager(LiveRoomPresenter.this) != null) {
                        getMicQueueModelManager(LiveRoomPresenter.this).onMicListReset();
                    }
                    return;
                case -42:
                    getUI().onReceiveHangUpAll();
                    AppLogger.liveInfo("LiveRoomPresenter", "receive host Receive HangUp all mic msg(-42)");
                    return;
                case -20:
                    getUI().showMicSeats(getCurrentOnMicBeans());
                    AppLogger.liveInfo("LiveRoomPresenter", "receive mic people number changed msg(-20)");
                    return;
                case 12:
                    // The flag is cleared before the flush so the next chat can schedule a new
                    // one. The whole cache list is handed to the UI.
                    setReadycache(LiveRoomPresenter.this, false);
                    // Runs only while the UI is not destroyed. The user card cache is cleared
                    // before the manager data is nulled, and the mic engine is torn down last.
                    getUI().addChatListData(getChatCaches2(LiveRoomPresenter.this));
                    return;
                case 15:
                    // Runs only while in a request, and passes arg1 through to the talk start.
                    if (isInRequest()) {
                        AppLogger.engine("LiveRoomPresenter", "530:isInRequest is true");
                        viewerStartTalk(message.arg1);
                        return;
                    }
                    AppLogger.engine("LiveRoomPresenter", "530:isInRequest is false");
                    return;
                case 45:
                    getUI().showApplyGuide();
                    return;
                case 104:
                    onClickShowRoomDesc();
                    return;
                case 107:
                    if (getUI() != null && !getUI().isDetached()) {
                        getUI().dismissPKNotice();
                    }
                    return;
                case 131:
                    AppLogger.playerLog("receive sendPlayErrorMsg msg(131)");
                    getPlayerPresenter(LiveRoomPresenter.this).startPlayAgain();
                    return;
                case 243: {
                    Object obj = message.obj;
                    if (obj instanceof DataUserPermission) {
                        DataUserPermission permission = (DataUserPermission) obj;
                        boolean hasPermission = permission.isHasPermission();
                        String permissionName = ManagerPermissionHelper.getPermissionName(permission.getTypeId());
                        // The toast is shown before the permission is applied, and for every
                        // permission type.
                        ToastHelper.show(hasPermission
                                ? ResUtils.getString(R.string.live_manager_add_operate_permission, permissionName)
                                : ResUtils.getString(R.string.live_manager_remove_operate_permission, permissionName));
                        boolean updateManagerPermission = updateManagerPermission(permission);
                        boolean micPermissionType = permission.isMicPermissionType();
                        // Order matters. If the permission update succeeded and mic management was
                        // granted, the engine is checked before the queue manager is enabled and
                        // started. If the update failed, the manager mic state is set from the
                        // granted flag instead.
                        if (updateManagerPermission) {
                            if (micPermissionType && hasPermission) {
                                checkMicEngine(LiveRoomPresenter.this, "receive manager permiss change 597 im");
                                if (getMicQueueModelManager(LiveRoomPresenter.this) != null) {
                                    getMicQueueModelManager(LiveRoomPresenter.this).setHasMicManagePermission(true);
                                    getMicQueueModelManager(LiveRoomPresenter.this).startMicEngine();
                                }
                            }
                        } else {
                            changeManagerMicState(LiveRoomPresenter.this, micPermissionType && hasPermission, 1);
                        }
                        // Revoking mic management always tears down the engine and disables it in
                        // the queue manager, whether or not the update above succeeded.
                        if (micPermissionType && !hasPermission) {
                            destroyEngineByManagerMic(5);
                            if (getMicQueueModelManager(LiveRoomPresenter.this) != null) {
                                getMicQueueModelManager(LiveRoomPresenter.this).setMicEngineEnabled(false);
                            }
                        }
                        AppLogger.liveInfo("LiveRoomPresenter",
                                "updateManagerPermission: isSuccess = " + updateManagerPermission
                                        + " , isMicPermissionType = " + micPermissionType
                                        + " , isHasPermission = " + hasPermission);
                    }
                    return;
                }
                case 244:
                    if (getUI() != null && !getUI().isDestoryed()) {
                        getUI().onManagerRemoved();
                        UserCardManager.getInstance().clearCache();
                        setDataManager(null);
                        destroyEngineByManagerMic(5);
                    }
                    return;
                case 245:
                    // Mirrors 244. A local DataIsManager with manager set to true replaces the
                    // stored one, then manager mic state is turned on.
                    if (getUI() != null && !getUI().isDestoryed()) {
                        getUI().onManagerAdded();
                        UserCardManager.getInstance().clearCache();
                        DataIsManager manager = new DataIsManager();
                        manager.setManager(true);
                        setDataManager(manager);
                        changeManagerMicState(LiveRoomPresenter.this, true, 1);
                    }
                    return;
                case 246: {
                    Object obj = message.obj;
                    if (obj != null && obj instanceof ChatMessageParser) {
                        String content = ((ChatMessageParser) obj).getValue("c");
                        // Pictures apply only in micer image style and with non-empty content. A
                        // payload that fails to parse is dropped. The file name is recorded before
                        // the picture becomes current.
                        if (!TextUtils.isEmpty(content) && isMicerImageStyle(LiveRoomPresenter.this)) {
                            DataRoomPicAndVideo video = JsonUtils.fromJson(content, DataRoomPicAndVideo.class);
                            if (video == null) {
                                return;
                            }
                            RoomPicManager.getInstance().recordFileName(video.getFileName());
                            RoomPicManager.getInstance().setCurrentPicAndVideo(video);
                            getUI().showRoomPicture(video.getFileName());
                            return;
                        }
                    }
                    return;
                }
                case 247: {
                    LiveChatBean chat = (LiveChatBean) message.obj;
                    addEnterViewData(chat);
                    return;
                }
                case 248: {
                    DataRedPacketInfo info = (DataRedPacketInfo) message.obj;
                    getUI().showRedPacket(info);
                    return;
                }
                case 249: {
                    DataGrabRedPacket grabRedPacket = (DataGrabRedPacket) message.obj;
                    // Only the red packet id is carried over from the grab payload into the
                    // removal request.
                    DataRedPacketInfo info = new DataRedPacketInfo();
                    info.setId(grabRedPacket.getSendRedPacketId());
                    getUI().removeRedPacket(info);
                    return;
                }
                case 250:
                    // The payload must be a non-null Boolean, since it is unboxed. The style is
                    // stored before the UI reads it back.
                    setMicerImageStyle(LiveRoomPresenter.this, (Boolean) message.obj);
                    if (getUI() != null && !getUI().isDetached()) {
                        getUI().updateMicerImageStyle(isMicerImageStyle(LiveRoomPresenter.this));
                    }
                    return;
                case 251: {
                    String nickname = (String) message.obj;
                    if (!TextUtils.isEmpty(nickname)) {
                        String notice = String.format(
                                LiveRoomPresenter.this.getString(R.string.micer_send_video_notify_msg), nickname);
                        new SpannableStringBuilder(notice)
                                .setSpan(new ForegroundColorSpan(AppResources.getInstance().getContext().getResources()
                                        .getColor(R.color.color_FB5D51)), 0, nickname.length() + 1, 33);
                    }
                    return;
                }
                case 641:
                    if (getUI() != null && !getUI().isDetached()) {
                        getUI().updateVoiceConnectView();
                    }
                    return;
                case 656: {
                    Object obj = message.obj;
                    if (obj instanceof DataVCOppositeInfo) {
                        DataVCOppositeInfo info = (DataVCOppositeInfo) obj;
                        // The identity is set before reporting and entering, so both see it.
                        // Payloads of the wrong type are logged as errors and dropped.
                        info.setIdentity("1");
                        reportCrossVoiceConnect(info);
                        voiceConnectEnterAvRoom(info);
                        return;
                    }
                    AppLogger.liveError("LiveRoomPresenter", "656 msg data class case exception");
                    return;
                }
                case 661: {
                    LiveChatBean chat = (LiveChatBean) message.obj;
                    addEnterViewData(chat);
                    return;
                }
                case 663: {
                    Object obj = message.obj;
                    if (obj instanceof DataWishGiftTask) {
                        DataWishGiftTask task = (DataWishGiftTask) obj;
                        // The wish state is updated for every task. A chat line and log are
                        // produced only for ongoing or finished tasks, and the line only when
                        // completion text exists.
                        updateRoomWishListInfo(task);
                        if (!task.isOnGoing() && !task.isFinish()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(task.getCompleteText())) {
                            LiveChatBean bean = new LiveChatBean();
                            bean.type = 663;
                            bean.content = task.getCompleteText();
                            cacheMsgChat(bean);
                        }
                        AppLogger.roomLog("663 System message = " + task.getCompleteText());
                    }
                    return;
                }
                case 665:
                    // The upgrade panel is shown only in portrait, inside an added, attached
                    // Fragment. Otherwise it is skipped with a log line.
                    if (message.obj instanceof DataGiftUpgradeInfo
                            && getUI() instanceof Fragment
                            && !getUI().isPhoneLandscape()
                            && getUI() instanceof Fragment
                            && getUI().isAdded()
                            && !getUI().isDetached()) {
                        GiftLevelUpgradeFragment.showInContainer(R.id.fl_below_gift_container,
                                (Fragment) getUI(), (DataGiftUpgradeInfo) message.obj);
                        return;
                    }
                    AppLogger.roomLog("isPhoneLandscape:true ");
                    return;
                case 709: {
                    // Only the host acts on 709. Other users just log it.
                    if (!isHostUser(LiveRoomPresenter.this)) {
                        AppLogger.liveInfo("LiveRoomPresenter", "current user who receive 709 im msg is not host");
                        return;
                    }
                    Object obj = message.obj;
                    if (obj instanceof DataMicBean) {
                        hostReceiveImHandleMic((DataMicBean) obj);
                    }
                    return;
                }
                case 713:
                    if (message.obj instanceof DataAlbumTaskDetail) {
                        getUI().showAlbumTask((DataAlbumTaskDetail) message.obj);
                    }
                    return;
                case 715:
                    // Non-host users see the message text as a toast. Users without host or mic
                    // management rights then have the request list panel closed. The host and
                    // managers refresh the apply list in the UI and, when present, in the queue
                    // manager.
                    if (!isHostUser(LiveRoomPresenter.this) && message.obj instanceof LiveChatBean) {
                        getUI().showToast(((LiveChatBean) message.obj).content);
                    }
                    if (getUI() != null) {
                        if (!isHostUser(LiveRoomPresenter.this) && !isHasManageMicPermission()) {
                            getUI().dismissFragmentByTag("request_mic_list");
                            return;
                        }
                        getUI().refreshMicApplyList();
                        if (getMicQueueModelManager(LiveRoomPresenter.this) != null) {
                            getMicQueueModelManager(LiveRoomPresenter.this).refreshApplyList();
                            return;
                        }
                    }
                    return;
                case 716: {
                    Object obj = message.obj;
                    if (obj instanceof ChatMessageParser) {
                        DataMicBean bean = ((ChatMessageParser) obj).getMicBean();
                        if (bean != null && isNewUIExists()) {
                            getUI().updateMicTimer(bean);
                            // The on-mic map is keyed by the user id as a String. The new end time
                            // is copied onto the cached bean so later reads match the reset timer.
                            DataMicBean onMicBean = (DataMicBean) getOnMicBeanMap(LiveRoomPresenter.this)
                                    .get(String.valueOf(bean.getId()));
                            if (onMicBean != null) {
                                onMicBean.setEndTime(bean.getEndTime());
                            }
                            // The host re-writes the mic message only when UI content exists and
                            // at least one user is on mic.
                            if (isHostUser(LiveRoomPresenter.this)) {
                                DataUIContent content = getUI().getUIContent();
                                List<DataMicBean> currentOnMicBeans = getCurrentOnMicBeans();
                                if (content != null && currentOnMicBeans != null && !currentOnMicBeans.isEmpty()) {
                                    writeMicMsg(currentOnMicBeans, content);
                                }
                            }
                            // There are four toasts. Which one shows depends on whether the reset
                            // targets the current account and whether the host or a manager did
                            // it.
                            if (bean.getId() == AccountProviderServiceHelper.getInstance().getAccountService()
                                    .getAccountId()) {
                                if (bean.getHandleId() == getHostId()) {
                                    ToastHelper.show(ResUtils.getString(R.string.live_mic_host_reset_your_timer_toast,
                                            bean.getNickname()));
                                    return;
                                }
                                ToastHelper.show(ResUtils.getString(R.string.live_mic_manager_reset_your_timer_toast,
                                        bean.getNickname()));
                                return;
                            }
                            if (bean.getHandleId() == getHostId()) {
                                ToastHelper.show(ResUtils.getString(R.string.live_mic_host_reset_timer_toast,
                                        bean.getNickname()));
                                return;
                            }
                            ToastHelper.show(ResUtils.getString(R.string.live_mic_manager_reset_timer_toast,
                                    bean.getNickname()));
                            return;
                        }
                    }
                    return;
                }
                case 717: {
                    Object obj = message.obj;
                    if (obj instanceof ChatMessageParser) {
                        DataMicBean bean = ((ChatMessageParser) obj).getMicBean();
                        if (bean != null && isNewUIExists()) {
                            boolean handledByHost = bean.getHandleId() == getHostId();
                            // The applicant always learns that their own application was removed,
                            // and whether the host or a manager removed it.
                            if (bean.getId() == AccountProviderServiceHelper.getInstance().getAccountService()
                                    .getAccountId()) {
                                if (handledByHost) {
                                    ToastHelper.showRes(R.string.live_mic_host_remove_your_apply_toast);
                                    return;
                                }
                                ToastHelper.showRes(R.string.live_mic_manager_remove_your_apply_toast);
                                return;
                            }
                            // Other users' apply removals are shown only to the host or to
                            // managers with mic permission.
                            if (!isHostUser(LiveRoomPresenter.this) && !isHasManageMicPermission()) {
                                return;
                            }
                            if (handledByHost) {
                                ToastHelper.show(ResUtils.getString(R.string.live_mic_host_remove_apply_toast,
                                        bean.getNickname()));
                                return;
                            }
                            ToastHelper.show(ResUtils.getString(R.string.live_mic_manager_remove_apply_toast,
                                    bean.getNickname()));
                            return;
                        }
                    }
                    return;
                }
                case 720: {
                    Object obj = message.obj;
                    if (obj instanceof ChatMessageParser) {
                        RoomMsgUtils.handleMessage((ChatMessageParser) obj);
                    }
                    return;
                }
                case 721: {
                    Object obj = message.obj;
                    if (obj instanceof DataRoomPkMatchStageResp) {
                        onPkMatchStageChanged((DataRoomPkMatchStageResp) obj);
                        return;
                    }
                    AppLogger.liveInfo("LiveRoomPresenter", "on message 721 matchStageResp null");
                    return;
                }
                case 10000:
                    ((Integer) message.obj).intValue();
                    // A negative effect id falls back to 0. For example, -1 becomes 0 and 3 stays
                    // 3.
                    getUI().setEffect(getUI().getUIContent().getEffect().getEffectId() >= 0
                            ? getUI().getUIContent().getEffect().getEffectId()
                            : 0);
                    return;
                case 6:
                    getUI().onPraiseCompleted();
                    setPraising(LiveRoomPresenter.this, false);
                    return;
                case 7: {
                    LiveRoomPresenter presenter = LiveRoomPresenter.this;
                    // Each message adds exactly one praise.
                    setPraiseCount(presenter, getPraiseCount(presenter) + 1);
                    return;
                }
                case 8: {
                    DataGoods dataGoods = (DataGoods) message.obj;
                    if (dataGoods != null) {
                        // Lottie self-combine gifts are checked before big gifts. They need a
                        // valid device resource with an id above 0 for the current scene. If the
                        // Lottie files are not yet local, a download starts instead of playback.
                        if (GiftsResResourceUtils.isLottieGift(dataGoods)
                                && GiftsResResourceUtils.isGiftOnDeviceValid(dataGoods)
                                && dataGoods.getCurrentSceneResourceId(AnimPlaySwitchManager.getInstance()
                                .isMp4PlayAllowed()) > 0L) {
                            if (GiftsResResourceUtils.isLottieAvailable(dataGoods)) {
                                handleSelfCombineGift(dataGoods);
                            } else {
                                invokeCallBeginDownLoading(LiveRoomPresenter.this, dataGoods,
                                        dataGoods.getCurrentSceneResourceId(AnimPlaySwitchManager.getInstance()
                                                .isMp4PlayAllowed()));
                                AppLogger.playAnimInfo("LiveRoomPresenter",
                                        "MSG_GIFT: show self combine gift but gift res not exit, start download gift id:"
                                                + dataGoods.getId() + ",gift name:" + dataGoods.getName());
                            }
                            return;
                        }
                        AppLogger.playAnimInfo("LiveRoomPresenter",
                                "MSG_GIFT: isBigGift = " + GiftsResResourceUtils.isBigGift(dataGoods)
                                        + ", isGiftOnDeviceValid = " + GiftsResResourceUtils.isGiftOnDeviceValid(dataGoods)
                                        + ", gift current scene resourceId"
                                        + dataGoods.getCurrentSceneResourceId(AnimPlaySwitchManager.getInstance()
                                        .isMp4PlayAllowed())
                                        + ", gift id: " + dataGoods.getId()
                                        + ", gift name: " + dataGoods.getName());
                        // A big gift needs a valid device resource for the current scene, which
                        // depends on whether mp4 playback is allowed. Its displayed count is first
                        // reset to its combo (double) count.
                        if (GiftsResResourceUtils.isBigGift(dataGoods)
                                && GiftsResResourceUtils.isGiftOnDeviceValid(dataGoods)
                                && dataGoods.getCurrentSceneResourceId(AnimPlaySwitchManager.getInstance()
                                .isMp4PlayAllowed()) > 0L) {
                            dataGoods.setCount(dataGoods.getDoubleCount());
                            if (getDynamicEffectGiftQueue(LiveRoomPresenter.this) == null) {
                                AppLogger.playAnimInfo("LiveRoomPresenter",
                                        "MSG_GIFT: show big gift fail, return,  dynamicEffectGiftQueue == null, gift id: "
                                                + dataGoods.getId() + ", gift name: " + dataGoods.getName());
                                return;
                            }
                            // Without animation info the gift is dropped here, with only a log
                            // line.
                            DataGiftAnimResourceInfo giftAnimInfo = GiftsResResourceUtils.buildGiftAnimInfo(dataGoods);
                            if (giftAnimInfo == null) {
                                AppLogger.playAnimInfo("LiveRoomPresenter",
                                        "MSG_GIFT: giftResExit is null, return , gift id : " + dataGoods.getId()
                                                + " ,gift name : " + dataGoods.getName());
                                return;
                            }
                            // When the resource is missing, a download starts with the flag false
                            // and the gift is not shown for this message.
                            if (giftAnimInfo.isPlayUseSourceIsExit()) {
                                invokeGiftReceiveBeginLottieDownload(LiveRoomPresenter.this, dataGoods, giftAnimInfo, true);
                                BaseGiftAnimPlayFragment fragment = (LiveGiftAnimPlayFragment) getUI()
                                        .findFragmentByTag("big_gift_fragment");
                                if (!dataGoods.isCombinationGoods()) {
                                    // Only non-combination gifts with a non-zero send version can
                                    // merge with a big gift already on screen. Version 0 skips the
                                    // merge and is queued as a fresh big animation below.
                                    if (dataGoods.getSendVersion() != 0) {
                                        AppLogger.playAnimInfo("LiveRoomPresenter", "receive new version gift msg");
                                        if (fragment != null && fragment.checkGiftIsShowing(dataGoods)) {
                                            // A single-count combo step adds onto what is showing.
                                            // With 4 shown and an incoming double count of 1, both
                                            // the double count and the count become 5. The merged
                                            // gift then goes to the small-gift queue instead of
                                            // replaying the big animation.
                                            if (dataGoods.getDoubleCount() == 1) {
                                                int count = fragment.getCurrentCount() + dataGoods.getDoubleCount();
                                                dataGoods.setDoubleCount(count);
                                                dataGoods.setCount(count);
                                            }
                                            if (getQueueToPlayDataGoodss2(LiveRoomPresenter.this) != null) {
                                                delegateAddBigGiftToSmallGiftQueue(LiveRoomPresenter.this, dataGoods);
                                                getUI().showGiftAnim(getQueueToMyDataGoodss2(LiveRoomPresenter.this),
                                                        getQueueToPlayDataGoodss2(LiveRoomPresenter.this));
                                            }
                                            return;
                                        }
                                    } else {
                                        AppLogger.playAnimInfo("LiveRoomPresenter",
                                                "receive old version send gift msg, big gift not support combo, need check is nsjl");
                                    }
                                }
                                // When the gift switcher disallows the effect, the gift is shown
                                // only as a bubble. It is never added to the big queue.
                                if (isCanShowGiftEffectFromGiftSwitcher(dataGoods)) {
                                    AppLogger.playAnimInfo("LiveRoomPresenter",
                                            "MSG_GIFT: add gift in big queuegift id : " + dataGoods.getId()
                                                    + "gift name : " + dataGoods.getName());
                                    getDynamicEffectGiftQueue(LiveRoomPresenter.this).add(dataGoods);
                                    boolean canShowGiftAnim = isCanShowGiftAnim();
                                    AppLogger.playAnimInfo("LiveRoomPresenter",
                                            "MSG_GIFT: gift show switch\uff1aLiveHandle Big " + canShowGiftAnim);
                                    if (canShowGiftAnim) {
                                        // While chat is showing, only the small queue is
                                        // refreshed. The big gift stays queued until something
                                        // later polls it.
                                        if (getUI().isChatShowing()) {
                                            getUI().showGiftAnim(getQueueToMyDataGoodss2(LiveRoomPresenter.this),
                                                    getQueueToPlayDataGoodss2(LiveRoomPresenter.this));
                                            return;
                                        }
                                        // poll takes the head of the big queue, which may be an
                                        // earlier gift than the one just added. Each of its
                                        // sub-goods is mirrored into the small queue before it
                                        // plays.
                                        GiftAnimPlayDataGoods goods = getDynamicEffectGiftQueue(LiveRoomPresenter.this)
                                                .poll();
                                        if (goods != null && goods.getGiftGoodsSize() > 0) {
                                            int giftGoodsSize = goods.getGiftGoodsSize();
                                            for (int i = 0; i < giftGoodsSize; i++) {
                                                DataGoods giftDataGoods = goods.getGiftDataGoods(i);
                                                if (giftDataGoods != null) {
                                                    delegateAddBigGiftToSmallGiftQueue(LiveRoomPresenter.this,
                                                            giftDataGoods);
                                                }
                                            }
                                            getUI().playGiftAnim(getDynamicEffectGiftQueue(LiveRoomPresenter.this),
                                                    goods, "MSG_GIFT", false);
                                            getUI().showGiftAnim(getQueueToMyDataGoodss2(LiveRoomPresenter.this),
                                                    getQueueToPlayDataGoodss2(LiveRoomPresenter.this));
                                            return;
                                        }
                                    }
                                    return;
                                }
                                dispatchShowGiftBubble(LiveRoomPresenter.this, dataGoods);
                                return;
                            }
                            invokeGiftReceiveBeginLottieDownload(LiveRoomPresenter.this, dataGoods, giftAnimInfo, false);
                            AppLogger.playAnimInfo("LiveRoomPresenter",
                                    "MSG_GIFT: gift res not exit, return gift id : " + dataGoods.getId()
                                            + " ,gift name : " + dataGoods.getName());
                            return;
                        }
                        // Gifts that are neither Lottie nor big gifts are only shown as a bubble.
                        dispatchShowGiftBubble(LiveRoomPresenter.this, dataGoods);
                    }
                    return;
                }
                case 9:
                    // Both go-wall queues must exist. Otherwise the message is ignored.
                    if (getQueueToGoWallByOther2(LiveRoomPresenter.this) != null
                            && getQueueToGoWallByMySelf2(LiveRoomPresenter.this) != null) {
                        LiveChatBean chat = (LiveChatBean) message.obj;
                        if (chat == null) {
                            return;
                        }
                        // A chat whose decoration is not on the device starts that download. The
                        // chat is parked in the back-to-queue cache, keyed by the decor Lottie id,
                        // instead of being queued now. A second chat with the same decor id
                        // replaces the first in the map.
                        if (chat.hasDecor()
                                && !LottieDownloadManager.getInstance().isDecorExist(chat.userDecor.getDecorLottieId())) {
                            LottieDownloadManager.getInstance().enqueueDecorationDownload(
                                    chat.userDecor.getDecorLottieId(),
                                    LottieDownloadManager.getInstance().createReport(
                                            AppResources.getInstance().getContext(),
                                            chat.userDecor.getDecorLottieId(), "", "0", "0"));
                            getBackToQueueGoWallCache(LiveRoomPresenter.this).put(chat.userDecor.getDecorLottieId(), chat);
                            return;
                        }
                        // The current account's own entries are always queued. Other users'
                        // entries are capped at 1000, and extras are dropped with a log line.
                        if (chat.uid == AccountProviderServiceHelper.getInstance().getAccountService().getAccountId()) {
                            getQueueToGoWallByMySelf2(LiveRoomPresenter.this).add(chat);
                        } else {
                            if (getQueueToGoWallByOther2(LiveRoomPresenter.this).size() >= 1000) {
                                AppLogger.liveInfo("LiveRoomPresenter", "queueToGoWallByOther = "
                                        + getQueueToGoWallByOther2(LiveRoomPresenter.this).size());
                                return;
                            }
                            getQueueToGoWallByOther2(LiveRoomPresenter.this).add(chat);
                        }
                        getUI().showGoWallAnim(getQueueToGoWallByMySelf2(LiveRoomPresenter.this),
                                getQueueToGoWallByOther2(LiveRoomPresenter.this));
                    }
                    return;
                case 20: {
                    getUI().onMicNumberChanged(getCurrentOnMicBeans());
                    boolean firstConnectMicInMusic = MicMusicManager.getInstance().isFirstConnectMicInMusic();
                    AppLogger.roomLog("mic number change isFirstConnectMicInMusic:" + firstConnectMicInMusic);
                    // The tip is shown once, to the host, when the first mic connects in music
                    // mode without a headset. The flag is then cleared so it never repeats.
                    if (isHostUser(LiveRoomPresenter.this)
                            && !DeviceUtils.isHeadsetOn(AppResources.getInstance().getContext())
                            && firstConnectMicInMusic) {
                        getUI().showBottomTip(R.string.first_connect_mic_inmusic);
                        MicMusicManager.getInstance().setFirstConnectMicInMusic(false);
                    }
                    AppLogger.liveInfo("LiveRoomPresenter", "receive mic people number changed msg(20)");
                    return;
                }
                case 21: {
                    AppLogger.liveInfo("LiveRoomPresenter",
                            "receive start live msg(21), isHost" + isHostUser(LiveRoomPresenter.this));
                    try {
                        // A missing, non-numeric or non-PC "rt" keeps the current room type. A
                        // parse failure is swallowed here so the room info refresh below still
                        // runs.
                        String roomType = ((ChatMessageParser) message.obj).getValue("rt");
                        if (!AppTextUtils.isEmpty(roomType)) {
                            int funcType = Integer.parseInt(roomType);
                            if (LiveSdkDelegate.isPCRoomType(funcType)) {
                                dataLiveRoomInfo.setFuncType(funcType);
                                getUI().updateRoomInfo(dataLiveRoomInfo);
                                LiveSdkDelegate.getInstance().setDataLiveRoomInfo(dataLiveRoomInfo, true);
                            }
                        }
                    } catch (Throwable ignored) {
                        // an unreadable room type keeps the current one
                    }
                    // The room info is always re-fetched after a start-live message.
                    // onRoomInfoRefreshed is called on failure too, so callers waiting on it are
                    // not left hanging.
                    ApiClient.getInstance().queryLiveRoomInfoById(dataLiveRoomInfo.getRoomId(),
                            "Android_RoomFragment", getLiveInterParamTag(),
                            new ApiResponseCallback<ResponseLiveRoomInfo>() {
                                @Override
                                public void onFailure2(Throwable throwable) {
                                    AppLogger.liveInfo("LiveRoomPresenter",
                                            "receive start live msg(21) queryLiveRoomInfoById failure");
                                    onRoomInfoRefreshed(LiveRoomPresenter.this);
                                }

                                @Override
                                public void onSuccess(ResponseLiveRoomInfo response) {
                                    if (response != null && response.isSuccess()
                                            && LiveRoomPresenter.this.getUI() != null) {
                                        AppLogger.liveInfo("LiveRoomPresenter",
                                                "receive start live msg(21) queryLiveRoomInfoById completed");
                                        // Replaces the shared static room info. For video rooms,
                                        // non-host users get the render view before the UI is
                                        // updated with the new info.
                                        dataLiveRoomInfo = response.getData();
                                        if (LiveRoomPresenter.this.isVideoRoom() && !isHostUser(LiveRoomPresenter.this)) {
                                            LiveRoomPresenter.this.getRenderView();
                                        }
                                        LiveRoomPresenter.this.getUI().updateRoomInfo(dataLiveRoomInfo);
                                        LiveSdkDelegate.getInstance().setDataLiveRoomInfo(dataLiveRoomInfo, true);
                                        onRoomInfoRefreshed(LiveRoomPresenter.this);
                                    }
                                }
                            });
                    return;
                }
                case 22: {
                    ChatMessageParser parser = (ChatMessageParser) message.obj;
                    dispatchImMessage(LiveRoomPresenter.this, parser);
                    return;
                }
                case 23: {
                    ChatMessageParser parser = (ChatMessageParser) message.obj;
                    dispatchImMessage(LiveRoomPresenter.this, parser);
                    return;
                }
                case 24: {
                    ChatMessageParser parser = (ChatMessageParser) message.obj;
                    List<DataMicBean> list = parser.getMicList();
                    DataMicBean bean = parser.getMicBean();
                    DataLogin account = AccountProviderServiceHelper.getInstance().getAccountService().getAccount();
                    // The current account gets its own toast plus a "live_room_connect_success"
                    // consume event carrying the mic price. Any other user gets a toast with their
                    // nickname.
                    if (bean != null && account != null) {
                        if (account.getId() == bean.getId()) {
                            ToastHelper.show(LiveRoomPresenter.this.getString(
                                    R.string.ive_connect_microphone_viewer_conn_one_success_toast));
                            Map<String, String> map = new HashMap<>(2);
                            map.put("price", String.valueOf(bean.getMicPrice()));
                            UxaEventReporter.getInstance()
                                    .createEvent(getContext(), "consume", "live_room_connect_success")
                                    .setEventType("1")
                                    .setParams(map)
                                    .report();
                        } else {
                            ToastHelper.show(String.format(LiveRoomPresenter.this.getString(
                                    R.string.ive_connect_microphone_host_conn_one_success_toast), bean.getNickname()));
                        }
                        if (!isHostUser(LiveRoomPresenter.this)) {
                            getMicQueueModelManager(LiveRoomPresenter.this).onUserMicConnected(bean.getId(), "im 535");
                        }
                    }
                    // The on-mic list is applied even when the connecting user or account is
                    // missing. Connected state, the engine check and the apply list refresh always
                    // follow.
                    updateOnMicList(LiveRoomPresenter.this, list, true);
                    // The mic connect view is refreshed only for messages older than version 1,
                    // and only while the mic panel is showing.
                    if (parser.getJson().optInt("v") < 1 && isMicPanelShowing(LiveRoomPresenter.this)) {
                        getUI().onMicConnectChanged();
                    }
                    setMicConnected(LiveRoomPresenter.this, true);
                    checkMicEngine(LiveRoomPresenter.this, "receive 535 mic connect im msg");
                    getUI().refreshMicApplyList();
                    return;
                }
                case 25: {
                    ChatMessageParser parser = (ChatMessageParser) message.obj;
                    List<DataMicBean> list = parser.getMicList();
                    DataMicBean bean = parser.getMicBean();
                    DataLogin account = AccountProviderServiceHelper.getInstance().getAccountService().getAccount();
                    // Only hang-ups that carry a positive user id are handled. Anything else is
                    // ignored, including the apply list refresh.
                    if (account != null && bean != null && bean.getId() > 0L) {
                        if (account.getUid() == bean.getId()) {
                            ToastHelper.show(LiveRoomPresenter.this.getString(
                                    R.string.ive_connect_microphone_viewer_hangup_one_success_toast));
                        } else if (!TextUtils.isEmpty(bean.getNickname())) {
                            ToastHelper.show(String.format(LiveRoomPresenter.this.getString(
                                    R.string.ive_connect_microphone_host_hangup_one_success_toast), bean.getNickname()));
                        }
                        if (!isHostUser(LiveRoomPresenter.this)) {
                            getMicQueueModelManager(LiveRoomPresenter.this).onUserMicHangUp(bean.getId(), "im 536");
                        }
                        int version = parser.getInt("v");
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getId() == bean.getId()) {
                                    list.remove(i);
                                    break;
                                }
                            }
                            updateOnMicList(LiveRoomPresenter.this, list, true);
                            if (version < 1) {
                                getUI().onMicConnectChanged();
                            }
                        } else {
                            emptyCurrentOnMicBean();
                            if (version < 1 && isMicSeatsShowing(LiveRoomPresenter.this)) {
                                getUI().onAllMicClosed();
                            }
                            setMicAllHangUp(LiveRoomPresenter.this, true);
                        }
                        getUI().refreshMicApplyList();
                    }
                    return;
                }
                case 40: {
                    ChatMessageParser parser = (ChatMessageParser) message.obj;
                    if (parser.getInt("v") < 1) {
                        String content = parser.getValue("c");
                        try {
                            String imageUrl = new JSONObject(content).optString("imageUrl");
                            if (imageUrl != null) {
                                getUI().showRoomPicture(imageUrl);
                            }
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    dispatchImMessage(LiveRoomPresenter.this, parser);
                    return;
                }
                case 41: {
                    ChatMessageParser parser = (ChatMessageParser) message.obj;
                    if (parser.getJson().optInt("v") < 1) {
                        getUI().showHostHead();
                        return;
                    }
                    dispatchImMessage(LiveRoomPresenter.this, parser);
                    return;
                }
                case 42:
                    getUI().onHostHangUpAll();
                    AppLogger.liveInfo("LiveRoomPresenter", "receive host Receive HangUp all mic msg(42)");
                    return;
                case 43:
                    getUI().refreshMicApplyList();
                    return;
                case 253: {
                    List guardRank = (List) message.obj;
                    // Only a non-empty rank list is applied, together with its size.
                    if (guardRank != null && guardRank.size() > 0) {
                        updateGuardRankTop3(guardRank, guardRank.size());
                    }
                    return;
                }
                case 254: {
                    DataLiveAhchorRank anchorRank = (DataLiveAhchorRank) message.obj;
                    refreshDiamonsCount(anchorRank);
                    return;
                }
                case 255: {
                    DataAudienceCount audienceCount = (DataAudienceCount) message.obj;
                    if (audienceCount != null) {
                        // A room with a gold price above 0 counts paying members; otherwise it
                        // counts watchers. With a gold price of 10, a pay number of 12 and a watch
                        // number of 300, the count is 12.
                        int memberCount = getDataLiveRoomInfo().getGoldPrice() > 0L
                                ? audienceCount.getPayNumber()
                                : audienceCount.getWatchNumber();
                        getUnanswerQuestionNumSuccess(audienceCount.getUnansweredNumber());
                        getUnReadMicNumSuccess(audienceCount.getApplyNumber());
                        setMicCardWaitNum(audienceCount.getApplyNumber());
                        List<DataWriteMicInfo> micList = audienceCount.getMicList();
                        updateMicDiamonds(micList);
                        updateRoomFeedRankInfo(audienceCount.getRankAndRecommendCardList());
                        getMemberDetailInfoOnSuccess(memberCount, audienceCount.getAdvWarmPackResp());
                        if (audienceCount.getGuardianGiftModelResp() != null) {
                            // The guardian gift view stays visible only while its remaining time
                            // is above 0. With no guardian data the visibility is left unchanged.
                            updateGuardGiftViewVisible(audienceCount.getGuardianGiftModelResp().getRemainTime() > 0L);
                            return;
                        }
                    }
                    return;
                }
                case 256: {
                    String bgImage = (String) message.obj;
                    getUI().setBgImage(bgImage);
                    return;
                }
                case 257: {
                    List contributors = (List) message.obj;
                    if (getUI() != null && !getUI().isDetached()) {
                        getUI().updateContributorList(contributors);
                    }
                    return;
                }
                case 259: {
                    LiveChatBean chat = (LiveChatBean) message.obj;
                    if (getUI() != null && !getUI().isDetached()) {
                        getUI().showPkBattle(chat.pkBizType, chat.dataPkPlayerUserInfo, chat.pkBattlesResp);
                    }
                    return;
                }
                case 260:
                    if (getUI() != null && !getUI().isDetached()) {
                        getUI().hidePkBattle();
                    }
                    return;
                case 261: {
                    Object obj = message.obj;
                    if (obj instanceof DataGuardianGiftModelResp) {
                        updateGuardGiftData((DataGuardianGiftModelResp) obj);
                    }
                    return;
                }
                case 262: {
                    Object obj = message.obj;
                    if (obj instanceof DataRoomConnectionMuteBean) {
                        updateConnectionMute(LiveRoomPresenter.this, (DataRoomConnectionMuteBean) obj);
                    }
                    return;
                }
                case 671: {
                    Object obj = message.obj;
                    if (obj instanceof DataShoppingCartRecommend) {
                        DataShoppingCartRecommend recommend = (DataShoppingCartRecommend) obj;
                        showShoppingCartRecommend(LiveRoomPresenter.this, recommend);
                    }
                    return;
                }
                case 672: {
                    Object obj = message.obj;
                    if (obj instanceof DataShoppingCartSwitch) {
                        DataShoppingCartSwitch cartSwitch = (DataShoppingCartSwitch) obj;
                        updateShoppingCartSwitch(LiveRoomPresenter.this, cartSwitch);
                    }
                    return;
                }
                case 673: {
                    Object obj = message.obj;
                    if (obj instanceof DataLivingStatistics) {
                        setLivingStatistics((DataLivingStatistics) obj);
                    }
                    return;
                }
                default:
                    return;
            }
        }
    }

    static interface FansBuyCallback {
        void onResult(boolean isSuccess);
    }

    static interface FollowAnchorCallback {
        void onFollowAnchorChecked(boolean isUncancelledAttentionUser);
    }

    interface GiftAnimListener {
        void onGiftReady(DataGoods data, boolean isNoPersonalize, String s, DataLiveBubble dataLiveBubble);
    }

    /**
     * Holds the view weakly so engine timer callbacks do not keep a closed room view alive. Each
     * callback returns early once the view is gone, destroyed or detached.
     */
    private static class NetworkDelayUiListener implements EngineTimerCallback {
        private WeakReference<LiveRoomView> viewRef;

        public NetworkDelayUiListener(LiveRoomView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onTimeout() {
            LiveRoomView view = viewRef.get();
            if (view == null || view.isDestoryed() || view.isDetached()) {
                return;
            }
            view.hideRankView();
        }

        @Override
        public void onRetry(int delay) {
            LiveRoomView view = viewRef.get();
            if (view == null || view.isDestoryed() || view.isDetached()) {
                return;
            }
            // On Wi-Fi, delay buckets are: up to 100 good, up to 400 general, above that poor. On
            // mobile there is one extra bucket: up to 1000 poor, above that very poor. For
            // example, 250 on Wi-Fi is general, 700 on mobile is poor and 1500 on mobile is very
            // poor.
            boolean isMain = NetworkUtils.isWifi(AppResources.getInstance().getContext());
            int drawableRes;
            if (isMain) {
                if (delay <= 100) {
                    drawableRes = R.drawable.wifi_good;
                } else if (delay <= 400) {
                    drawableRes = R.drawable.wifi_general;
                } else {
                    drawableRes = R.drawable.wifi_poor;
                }
            } else {
                if (delay <= 100) {
                    drawableRes = R.drawable.phone_signal_good;
                } else if (delay <= 400) {
                    drawableRes = R.drawable.phone_signal_general;
                } else if (delay <= 1000) {
                    drawableRes = R.drawable.phone_signal_poor;
                } else {
                    drawableRes = R.drawable.phone_signal_poor_very;
                }
            }

            // The raw delay is passed along with the icon, so the badge can show the number as
            // well.
            view.setMicBadge(drawableRes, delay);
        }
    }
}
