/*
 * Runs the host's side of a live room's audio. When a viewer is accepted, it first puts the host
 * on mic, then gives the queued viewer the seat, and resets any seat whose viewer never comes up
 * before a timeout. It also keeps per-user remote mutes in step with the server's mic list. A
 * second strand links the host to another host's room: it fetches the opponent's token, joins a
 * second RTC channel and confirms the link to the server with one retry, and any failure cancels
 * the pk and leaves that channel. Engine callbacks, the IM ids registered in the constructor and
 * the parent's up-mic results all land here and share the opponent info and the flags below;
 * onMicStatus tears everything down and nulls the engine.
 */
package com.solrino.room.core.engine.agora;

import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.HostChangeMicStatus;
import com.solrino.room.R;
import com.solrino.room.core.LiveChatFactory;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.core.base.MessageHandler;
import com.solrino.room.core.data.DataVCOppositeInfo;
import com.solrino.room.core.engine.agora.pk.PKVoiceConnectPresenter;
import com.solrino.room.core.engine.base.EngineEventCallback;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.engine.base.bean.DataVoiceConnectStartInfo;
import com.solrino.room.createlive.AgoraEngineHelper;
import com.solrino.room.createlive.expenses.ExpenseError;
import com.solrino.room.createlive.expenses.LiveConnectInfo;
import com.solrino.room.createlive.expenses.LiveStatsReporter;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataAgoraRoomToken;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataMicListQuery;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.room.voiceconnect.VoiceConnectManager;

import app.log.AppLogger;
import account.ServiceHub;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * The same instance is set as the engine's speaking, join and event listener and as the IM
 * handler, so callbacks from every source read and write one shared set of fields.
 */
public class HostMicVCPresenter extends ParentMicPresenter implements EngineEventCallback, MicUidObserver,
        AgoraEventHandler, MessageHandler, JoinListener {
    /**
     * What-code of the delayed message that resets a seat whose viewer never came up; obj carries
     * the DataMicBean, and only one is ever queued because scheduling removes the earlier one
     * first.
     */
    public static final int MSG_RESET_MIC_UI = 100;//重置上下麦UI状态
    public final String logTag = "HostMicVCPresenter";

    private AgoraEngineManager rtcEngine;
    private PKVoiceConnectPresenter pkManager;

    /**
     * Set only by IM 10001 and cleared by onDisconnect; isMicOn needs it as well as the engine's
     * joined state.
     */
    private boolean secondChannelJoined;
    /**
     * True while the host's up-mic report or a viewer handoff is running; onLeaveChannel skips its
     * restore while set, and handleMicFailure, onMicUp and onMicStatus clear it.
     */
    private boolean micConnecting;
    /**
     * Retries used by reportVCSuccess, capped at one and reset to 0 on every final outcome.
     */
    private int reportRetryCount;
    /**
     * True from the opponent token request until IM 10001, a failure or a disconnect.
     */
    private boolean voiceConnectPending;
    /**
     * Guards hostSetRoomLineVoiceSwitchStatus2: a switch requested while one is in flight is
     * dropped, not queued.
     */
    private boolean pkSwitchInProgress = false;
    /**
     * Whether the host's own up-mic report was sent; onHostAgreeConnect uses it to choose between
     * queuing the viewer behind that report and handing the seat over at once.
     */
    private boolean hostUpMicRequested;
    private final long hostUid;
    /**
     * Viewers waiting on the host's up-mic report, keyed by a uid string; onHostAgreeConnect
     * stores under the host uid, and isConnected reports whether any are waiting.
     */
    private final Map<String, DataMicBean> pendingMicBeans = new HashMap<>();
    private boolean restoreOpponentMute = false;//是否默认恢复连麦对方主播静音状态，true为需要设置静音
    private List<DataMicBean> lastMicList; // 用以计算服务器下麦列表
    /**
     * Start stamp for the consume_time analytics field; it is set when a viewer is accepted and
     * zeroed after the success or failure event.
     */
    private long micStartTimeMillis;
    /**
     * These ids are registered in the constructor and removed in onMicStatus. Each one needs a
     * matching case in handleRoomMessage.
     */
    private final int[] handledMsgIds = {657, 10001, 10002, 10003};

    /**
     * Takes the shared engine singleton, sets this presenter as its speaking and join listener,
     * and calls setMuted(true) before any channel work. It then registers for every id in
     * handledMsgIds so that handleRoomMessage receives them.
     */
    public HostMicVCPresenter(LiveRoomView fragment, RoomEngineHost roomEngineHost) {
        super(fragment, roomEngineHost);
        hostUid = ServiceHub.getInstance().getAccountService().getAccountId();
        rtcEngine = AgoraEngineManager.getInstance();
        rtcEngine.setSpeakingListener(this);
        rtcEngine.setJoinListener(this);
        rtcEngine.setMuted(true);

        for (int msgId : handledMsgIds) {
            roomEngineHost.putIMMsgHandler(msgId, this);
        }
        AppLogger.engine(logTag, "init hostUid: " + hostUid + " roomId: " + getRoomId2() + "this = " + this);
    }

    @NonNull
    private HashMap<String, String> getMicAnalyticsParams(DataMicBean bean) {
        HashMap<String, String> params = new HashMap<>(4);
        DataLiveRoomInfo roomInfo = getRoomInfo();
        if (roomInfo != null) {
            params.put("room_id", String.valueOf(roomInfo.getRoomId()));
            params.put("functype", String.valueOf(roomInfo.getFuncType()));
        }
        if (bean != null) {
            params.put("communicateId", String.valueOf(bean.getCommunicateId()));
        }
        return params;
    }

    /**
     * Runs after a mic-list diff. When anyone came up or went down and a cross-room opponent is
     * linked, it resends the converters state with the mic open exactly when video is not showing.
     * The uid of -1 means no voice-switch call follows a success.
     */
    private void checkMicListChangedUpdateMuteStatus2(List<DataMicBean> onMicList, List<DataMicBean> hangupMicList) {
        if ((onMicList != null && !onMicList.isEmpty()) || (hangupMicList != null && !hangupMicList.isEmpty())) {
            if (opponentInfo != null && getUi() != null) {
                boolean isMicOpen = !getUi().isVideoShowing();
                hostUpdateAgoraConverters(getRoomId2(), opponentInfo.getPkId(), isMicOpen, -1,null);
            } else {
                AppLogger.engine(logTag, "checkMicListChangedUpdateMuteStatus() mVCOppositeHost is null");
            }
        }
    }

    /**
     * Diffs the mic list to change per-user remote mutes. onMicListQuery passes the fresh server
     * list first and the previous one second, so upMicList holds arrivals and hangupMicList holds
     * leavers. Example: previous [A, B] and fresh [B, C] give up [C] to unmute and hangup [A] to
     * mute. removeAll relies on DataMicBean equality.
     */
    private void updateMicListAndMute(List<DataMicBean> lastProcessMicList, List<DataMicBean> curProcessMicList) {
        // The fresh list is stored before the engine check, so the next diff compares against it
        // even when this round changed no mutes.
        lastMicList = lastProcessMicList;
        if (rtcEngine == null || !rtcEngine.isJoined()) {
            return;
        }
        if (lastProcessMicList == null && curProcessMicList == null) {
            return;
        }

        List<DataMicBean> upMicList = null;
        if (lastProcessMicList != null) {//拷贝一份，不改变原list
            upMicList = new ArrayList<>(lastProcessMicList);
            if (curProcessMicList != null) {
                upMicList.removeAll(curProcessMicList);
            }
            onMicUpdateMuteStatus2(upMicList);
        }

        List<DataMicBean> hangupMicList = null;
        if (curProcessMicList != null) {//拷贝一份，不改变原list
            hangupMicList = new ArrayList<>(curProcessMicList);
            if (lastProcessMicList != null) {
                hangupMicList.removeAll(lastProcessMicList);
            }
            hangupUpdateMuteStatus2(hangupMicList);
        }
        // Either list may still be null here; the check treats null and empty alike.
        checkMicListChangedUpdateMuteStatus2(upMicList, hangupMicList);
    }

    private void handleMicUpFail(@StringRes int errorResId, String reason) {
        // Any viewer who was waiting on the host's up-mic report is looked up here. With a bean,
        // that seat's UI is reset with the error text; without one, only a toast is shown.
        DataMicBean micBean = pendingMicBeans.get(String.valueOf(hostUid));
        // The bean stays in pendingMicBeans here; onMicError removes it after this call.
        handleMicFailure(reason, micBean);
        if (baseEngine != null && micBean != null) {
            baseEngine.hostResetMicFailUIStatus(micBean.getId(), errorResId);
        } else {
            showToast5(errorResId);
        }
    }

    /**
     * Common exit for every cross-room link failure. It clears the pending flag and resets the
     * voice-connect manager. Then, only if an opponent is known, it shows a retry toast, asks the
     * server to cancel the pk (re-polling room state whichever way that ends) and leaves the
     * second channel. With no opponent it returns before onDisconnect.
     */
    private void dealVoiceConnectFail(String message) {
        clearVoiceConnectPending(message);
        VoiceConnectManager.getInstance().reset();
        if (opponentInfo == null) {
            AppLogger.engine(logTag, "dealVoiceConnectFail: mVCOppositeHost is null");
            return;
        }
        showToast5(R.string.connect_voice_mic_fail_retry);
        ApiLiveModel.getDefault()
                .roomPkCancel(opponentInfo.getPkId(), getPageName3(), new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData data) {
                        if (baseEngine != null) {
                            baseEngine.rollPolling();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (baseEngine != null) {
                            baseEngine.rollPolling();
                        }
                    }
                });
        // Runs as soon as the cancel request is sent, not when it answers, so local link state
        // clears at once.
        onDisconnect();
    }

    /**
     * Null when the room engine is gone; the mute calls receive that value as it is.
     */
    private ArrayList<Long> getCurrentOnMicsUids() {
        return baseEngine != null ? baseEngine.getCurrentOnMicsUid() : null;
    }

    /**
     * Mutes each user who left the mic list by int uid, but only while video is showing; otherwise
     * leavers keep their current mute. Null beans are skipped.
     */
    private void hangupUpdateMuteStatus2(List<DataMicBean> hangupMicList) {
        if (hangupMicList == null || hangupMicList.isEmpty() || rtcEngine == null) {
            AppLogger.engine(logTag, "hangupUpdateMuteStatus() data or engine is return, hangupMicList = " + hangupMicList + ", mEngine = " + rtcEngine);
            return;
        }
        if (getUi() != null && getUi().isVideoShowing()) {
            for (DataMicBean bean : hangupMicList) {
                if (bean != null) {
                    AppLogger.engine(logTag, "hangupUpdateMuteStatus() uid = " + bean.getId() + ", intUid = " + bean.getIntUid() + ", name = " + bean.getNickname());
                    rtcEngine.muteRemoteByIntUid(true, bean.getIntUid());
                }
            }
        } else {
            AppLogger.engine(logTag, "hangupUpdateMuteStatus() not mute, return");
        }
    }

    /**
     * Hands the seat to an accepted viewer. It arms the reset timeout first, records the bean as
     * waiting on the room engine under its id, and sends IM type 530 with the seat state to that
     * viewer. Without a room engine it reports a failure instead, and no timeout is armed.
     */
    private void sendWaitingMicBean(@NotNull DataMicBean micBean) {
        AppLogger.engine(logTag, "--3-- " + micBean.simpleInfo());
        if (baseEngine == null) {
            handleMicFailure("mRoomPresenter is null", micBean);
            return;
        }
        sendMicUpTimeoutMessage(micBean);
        long micId = micBean.getId();
        baseEngine.putHostWaitingMicBeans(String.valueOf(micId), micBean);
        //发送当前麦状态改变消息
        String message = LiveChatFactory.buildSeatStateMessage(baseEngine.getHangUpDuration(), getRoomId2(), micBean.getPlatform(), micBean.getClientType());
        baseEngine.sendImMessageByService(micId, 530, message);
    }

    /**
     * Asks the server to switch a room line's voice for one user. On a successful response it
     * toasts the open or close text when a nickname is given and updates the switch UI. A failure
     * only clears the guard and logs.
     */
    private void hostSetRoomLineVoiceSwitchStatus2(long roomLineId, boolean state, long uid, String nickname) {
        AppLogger.engine(logTag, "hostSetRoomLineVoiceSwitchStatus() pkId = " + roomLineId + ", isMicOpen = " + state + ", id = " + uid + ", targetNickname = " + nickname);
        if (pkSwitchInProgress) {
            return;
        }
        pkSwitchInProgress = true;
        ApiLiveModel.getDefault().setRoomLineVoiceSwitch("Android_RoomFragment", roomLineId, state, uid,
                LivePlayRoomManager.getInstance().getInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData resp) {
                        pkSwitchInProgress = false;
                        if (resp != null && resp.isSuccess()) {
                            if (!TextUtils.isEmpty(nickname)) {
                                int stringResId = state ? R.string.live_voice_switch_status_open : R.string.live_voice_switch_status_close;
                                getUi().showToast(StringResUtil.format(stringResId, nickname));
                            }
                            if (baseEngine != null) {
                                baseEngine.updateVoiceSwitchUIStatus(roomLineId, state, uid);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        pkSwitchInProgress = false;
                        AppLogger.engine(logTag, "hostSetRoomLineVoiceSwitchStatus() failure");
                    }
                });

    }

    /**
     * Sends the room's converters mic state to the server. Only callers with a uid above zero get
     * the voice-switch follow-up on success and the local mute reversal on failure. The mic-list
     * and join paths pass -1, so for them a failure is only logged.
     */
    private void hostUpdateAgoraConverters(long roomId, long lineId, boolean micOpen, long uid, String nickname) {
        int funcType = AgoraEngineHelper.getInstance().getRoomFuncType();
        ApiLiveModel.getDefault().updateAgoraConverters("Android_RoomFragment", roomId, funcType, micOpen, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(@Nullable ResponseNoData resp) {
                if (resp != null && resp.isSuccess() && uid > 0) {
                    hostSetRoomLineVoiceSwitchStatus2(lineId, micOpen, uid, nickname);
                }
            }

            @Override
            public void onFailure2(@NonNull Throwable throwable) {
                AppLogger.liveInfo(logTag, "updateAgoraConverters() failure msg :" + throwable.getMessage());
                if (rtcEngine == null) {
                    AppLogger.engine(logTag, "hostUpdateAgoraConverters mEngine is null, return, isMicOpen = " + !micOpen);
                } else {
                    // On failure, this reverts the local mute on the engine only for a real uid. A
                    // non-zero engine code is just logged.
                    if (uid > 0) {
                        int code = rtcEngine.muteAllRemoteAudioStreams2(micOpen, baseEngine != null ? baseEngine.getCurrentOnMicsUid() : null);
                        if (code != 0) {
                            AppLogger.liveInfo(logTag, "updateAgoraConverters() failure, host mute back fail, msg :" + throwable.getMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * Timeout path for a viewer who never came up. It records the failure, resets the seat UI with
     * the retry text, tells the managing user when a manager was handling this seat, and reports
     * the failed agree to the room engine. When the room engine reports no mic connecting, it also
     * runs onNetworkQuality(1), which takes the host off mic.
     */
    private void resetMicUpUiState(@NotNull DataMicBean micBean) {
        handleMicFailure("reset ui state,micId = " + micBean.getId(), micBean);
        if (baseEngine != null) {
            //重置麦位上的状态
            baseEngine.hostResetMicFailUIStatus(micBean.getId(), R.string.connect_voice_mic_fail_retry);

            //如果有其他管理正在处理当前麦位，告诉管理麦位处理结果
            if (micBean.isManagerHandleMic(hostUid)) {
                AppLogger.engine(logTag, "host query the mic viewer who the manager handle fail time out , mic id : "
                        + micBean.getId() + " manager id : " + micBean.getHandleId());
                String msg = LiveChatFactory.buildConnectMicResultMessage(micBean.getId(), getRoomId2(), false,
                        ResourceUtils.getString(R.string.connect_voice_mic_fail_retry), micBean.getType());
                baseEngine.sendCustomMessageC2C(1, micBean.getHandleId(), msg, null);
            }

            //自动断开当前麦位
            if (baseEngine.isNoMicConnecting()) {
                onNetworkQuality(1);
            }
            baseEngine.hostOrManagerAgreeMicConnFail(micBean.getId());
        } else {
            AppLogger.engine(logTag, "hostWaitViewerConnectTimeout: mRoomPresenter is null");
        }
    }

    /**
     * Sets this presenter as the engine's event handler before joining, so the join's events come
     * back here; the join uses the opponentInfo stored by onVcOppositeInfo.
     */
    private void joinSecondChannel(DataAgoraRoomToken tokenBean) {
        if (rtcEngine != null) {
            rtcEngine.setEventHandler(this);
            rtcEngine.joinSecondChannel(tokenBean, opponentInfo);
        } else {
            dealVoiceConnectFail("joinSecondChannel mEngine is null");
        }
    }

    /**
     * Common failure bookkeeping: clears micConnecting so a later restore or accept can start,
     * logs the reason and reports host_mic_fail with the elapsed time.
     */
    private void handleMicFailure(String reason, DataMicBean mic) {
        micConnecting = false;
        AppLogger.engine(logTag, reason);
        reportMicFailAnalytics(reason, mic);
    }

    /**
     * Only clears the flag and logs; leaving the channel is left to the caller.
     */
    private void clearVoiceConnectPending(String error) {
        voiceConnectPending = false;
        AppLogger.engine(logTag, error);
    }

    /**
     * Unmutes each newly on-mic user by int uid, whether or not video is showing. Null beans are
     * skipped.
     */
    private void onMicUpdateMuteStatus2(List<DataMicBean> onMicList) {
        if (onMicList == null || onMicList.isEmpty() || rtcEngine == null) {
            AppLogger.engine(logTag, "onMicUpdateMuteStatus() data or engine is return, onMicList = " + onMicList + ", mEngine = " + rtcEngine);
            return;
        }
        for (DataMicBean bean : onMicList) {
            if (bean != null) {
                AppLogger.engine(logTag, "onMicUpdateMuteStatus() uid = " + bean.getId() + ", intUid = " + bean.getIntUid() + ", name = " + bean.getNickname());
                rtcEngine.muteRemoteByIntUid(false, bean.getIntUid());
            }
        }
    }

    /**
     * Confirms the second channel to the server. A response that is not a success is final: fail
     * type 11 is reported and the link torn down. A network failure retries once: the first
     * failure sees count 0, calls again and leaves the count at 1; a second failure sees 1, resets
     * it to 0 and gives up the same way.
     */
    private void reportVCSuccess(long pkId) {
        AppLogger.engine(logTag, "reportVCSuccess = " + pkId);
        ApiLiveModel.getDefault().reportVoiceConnectSuccess(getPageName3(),
                pkId, new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData resp) {
                        reportRetryCount = 0;
                        if (resp != null && resp.isSuccess()) {
                            if (baseEngine != null) {
                                baseEngine.rollPolling();
                            }
                        } else {
                            reportVoiceConnectFail(opponentInfo, "11", LiveStatsReporter.getInstance().buildThrowable(resp));
                            dealVoiceConnectFail("reportVCFailCount response : " + resp);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (reportRetryCount < 1) {
                            AppLogger.engine(logTag, "reportVCSuccess retry " + reportRetryCount);
                            reportVCSuccess(pkId);
                            reportRetryCount++;
                        } else {
                            reportRetryCount = 0;
                            reportVoiceConnectFail(opponentInfo, "11", throwable);
                            dealVoiceConnectFail("reportVCFailCount failure : " + throwable);
                        }
                    }
                });
    }

    /**
     * Reports a started link only when this host is one of the two sides: identity 1 as the
     * starter and 2 as the invited host. A null start info, a missing host or a third party
     * reports nothing.
     */
    private void reportPkStartStatistics(DataVoiceConnectStartInfo invitedPKInfo) {
        if (invitedPKInfo == null
                || invitedPKInfo.getStartPKHost() == null
                || invitedPKInfo.getInvitedPKHost() == null) {
            return;
        }
        String identity = null;
        if (invitedPKInfo.getStartPKHost().getUid() == hostUid) {
            identity = "1";
        } else if (invitedPKInfo.getInvitedPKHost().getUid() == hostUid) {
            identity = "2";
        }
        if (TextUtils.isEmpty(identity)) {
            return;
        }
        LiveStatsReporter.getInstance()
                .reportVoiceConnect(
                        context,
                        new LiveConnectInfo.LiveConnectInfoBuilder(identity)
                                .setResult("1")
                                .setFuncType(getRoomInfo() == null ? -1 : getRoomInfo().getFuncType())
                                .setSponsor(invitedPKInfo.getStartPKHost().getUid(), invitedPKInfo.getStartPKHost().getRoomId())
                                .setOpponent(invitedPKInfo.getInvitedPKHost().getUid(), invitedPKInfo.getInvitedPKHost().getRoomId())
                                .setConnectId(invitedPKInfo.getPkId())
                                .build()
                );
    }

    private void sendMicUpTimeoutMessage(@NonNull DataMicBean micBean) {//主播端同意观众上麦后，开始倒计时，上麦超时进行UI重置操作
        // Removing first keeps a single timeout pending, so accepting a second viewer before the
        // first connects drops the first viewer's reset.
        handler.removeMessages(MSG_RESET_MIC_UI);
        Message message = Message.obtain();
        message.what = MSG_RESET_MIC_UI;
        message.obj = micBean;
        handler.sendMessageDelayed(message, getCreateLiveManager().getCommunicateTimeOut());
    }

    private void reportMicFailAnalytics(String reason, DataMicBean micBean) {
        HashMap<String, String> params = getMicAnalyticsParams(micBean);
        // Measured from the stamp set in reportMicStartAnalytics; the stamp is zeroed afterwards,
        // and the next accept sets it again.
        params.put("consume_time", String.valueOf(System.currentTimeMillis() - micStartTimeMillis));
        micStartTimeMillis = 0;
        params.put("error_msg", reason);
        AnalyticsTracker.getInstance().newEvent(context, "default", "host_mic_fail").setType("8").setParams(params).report();
    }

    private void reportMicStartAnalytics(DataMicBean micBean) {
        // The stamp is taken first so that the later succeed or fail event can compute
        // consume_time.
        micStartTimeMillis = System.currentTimeMillis();
        HashMap<String, String> params = getMicAnalyticsParams(micBean);
        AnalyticsTracker.getInstance().newEvent(context, "default", "host_mic_start").setType("8").setParams(params).report();
    }

    private void reportMicSucceedAnalytics(DataMicBean micBean) {
        HashMap<String, String> params = getMicAnalyticsParams(micBean);
        params.put("consume_time", String.valueOf(System.currentTimeMillis() - micStartTimeMillis));
        micStartTimeMillis = 0;
        AnalyticsTracker.getInstance().newEvent(context, "default", "host_mic_succeed").setType("8").setParams(params).report();
    }

    /**
     * Applies a host's mic choice for the linked room. It mutes all remote audio when the mic is
     * closed, passing the current on-mic uids to the engine. Only on engine code 0 does it sync
     * the server, with videoId used as the room id. Example: isMicOpen true mutes with false; if
     * the server call then fails for a uid above zero, the failure handler mutes with true,
     * undoing it.
     */
    @Override
    public void onRtcJoined(long videoId, long pkId, boolean isMicOpen, long uid, String nickname) {
        if (rtcEngine == null) {
            AppLogger.engine(logTag, "hostSetVCOppositeRoomVoiceStatus mEngine is null, return, isMicOpen = " + isMicOpen);
            return;
        }
        int code = rtcEngine.muteAllRemoteAudioStreams2(!isMicOpen, getCurrentOnMicsUids());
        if (code == 0) {
            hostUpdateAgoraConverters(videoId, pkId, isMicOpen, uid, nickname);
        } else {
            ToastUtils.postResource(R.string.operate_mic_status_failure);
        }
        AppLogger.engine(logTag, "hostSetAgoraVCOppositeRoomMuteState() code = " + code + ", isMicOpen = " + isMicOpen);
    }

    /**
     * True whenever the engine reports joined; unlike isMicOn, it ignores secondChannelJoined.
     */
    @Override
    public boolean isRunning() {
        if (rtcEngine != null) {
            boolean hasAcrossRoom = rtcEngine.isJoined();
            AppLogger.engine(logTag, "isEngineInPKVoiceConnected - hasAcrossRoom:" + hasAcrossRoom);
            return hasAcrossRoom;
        } else {
            AppLogger.engine(logTag, "isEngineInPKVoiceConnected: mEngine is null");
            return false;
        }
    }

    /**
     * Restores the host's mic after the engine rejoins. Until the audio-mixing channel is joined,
     * it only sets hadMic on the engine restore state and returns. If an up-mic attempt is already
     * running, it does nothing; otherwise it marks one as running and reports the host up again.
     */
    @Override
    public void onLeaveChannel() {
        if (rtcEngine == null) {
            AppLogger.engine(logTag, "--MicSync-1-- engine is null");
            return;
        }
        if (getRoomInfo() == null) {
            AppLogger.engine(logTag, "--MicSync-2-- roomInfo is null");
            return;
        }
        if (!rtcEngine.isAudioMixingJoined()) {
            if (baseEngine != null) {
                baseEngine.getEngineRestore().hadMic = true;
            }
            AppLogger.engine(logTag, "--MicSync-3-- wait host published, record on mic");
            return;
        }
        if (micConnecting) {
            AppLogger.engine(logTag, "--MicSync-4-- host is connecting");
            return;
        }
        AppLogger.engine(logTag, "--MicSync-4-- host real restore mic");
        micConnecting = true;
        resetRetryAndReport(true, hostUid, true);
    }

    @Override
    public void onOtherMessage(Message msg) {
        // Only the delayed seat reset is handled; other what-codes and non-bean payloads are
        // ignored.
        if (msg.what == MSG_RESET_MIC_UI) {//重置麦位UI状态
            if (msg.obj instanceof DataMicBean) {
                resetMicUpUiState((DataMicBean) msg.obj);
            }
        }
    }

    /**
     * Starts the cross-room link only once the host's audio-mixing channel is joined; otherwise
     * the invite is logged and dropped with no state changed. The opponent is stored before the
     * token request, so the join and the failure report can both read it. A token failure is
     * reported as fail type 10.
     */
    @Override
    public void onVcOppositeInfo(DataVCOppositeInfo invited) {//匹配接口拿到对方主播的信息后，请求对方频道token
        AppLogger.engine(logTag, "startVoiceConnect: invited = " + invited);
        if (invited == null) {
            return;
        }
        if (rtcEngine == null || !rtcEngine.isAudioMixingJoined()) {
            AppLogger.engine(logTag, "startVoiceConnect: mEngine = " + (rtcEngine != null && rtcEngine.isAudioMixingJoined()));
            return;
        }
        if (pageView != null) {
            pageView.setVoiceEnabled(true);
        }
        voiceConnectPending = true;
        opponentInfo = invited;
        AgoraEngineHelper.getInstance().queryAgoraRoomToken2(getPageName3(), invited.getOpponentItemId(),
                3, new AgoraEngineHelper.AgoraTokenCallback() {
                    @Override
                    public void onSuccess(DataAgoraRoomToken tokenBean) {
                        joinSecondChannel(tokenBean);
                    }

                    @Override
                    public void onError(Throwable err) {
                        reportVoiceConnectFail(opponentInfo, "10", err);
                        dealVoiceConnectFail("startVoiceConnect token failure");
                    }
                });
    }

    /**
     * The tag is only logged as the reason code; every value runs the same teardown of the host's
     * mic, polling, timeout and seat.
     */
    @Override
    public void onNetworkQuality(int tag) {
        //1.清除上麦的相关状态和网络链接
        AppLogger.engine(logTag, "hostExitMic: host hangup mic reasonCode:" + tag + " uid:" + hostUid + " roomId:" + getRoomId2());
        resetRetryAndReport(true, hostUid, false);
        hostUpMicRequested = false;
        //停止查询麦位列表和心跳
        stopMicListQuery();
        stopHeartBeat();

        //清除上麦UI重置超时任务
        handler.removeMessages(MSG_RESET_MIC_UI);

        //2.通知无人连麦，释放主播麦位
        if (baseEngine != null) {
            baseEngine.noOneConnectingHostReleaseMic();
        }
    }

    /**
     * Full teardown: it drops the IM handlers, leaves the second channel, releases the parent
     * data, stops and discards the pk presenter, and destroys the engine. Then it clears the
     * queued viewers, the flags and the analytics stamp. status is only logged.
     */
    @Override
    public void onMicStatus(int status) {
        if (baseEngine != null) {//移除IM消息监听
            for (int msgId : handledMsgIds) {
                baseEngine.removeIMMsgHandler(msgId);
            }
        }
        onDisconnect();
        releaseData();

        if (pkManager != null) {
            pkManager.stopPKVoiceConnect();
            pkManager = null;
        }

        if (rtcEngine != null) {
            rtcEngine.destroy();
            rtcEngine = null;
        }

        //清理状态，以免影响下次上麦
        pendingMicBeans.clear();
        micConnecting = false;
        hostUpMicRequested = false;
        reportRetryCount = 0;
        micStartTimeMillis = 0;
        AppLogger.engine(logTag, "release - code:" + status);
    }

    /**
     * Reports a failed link from this host's view. Identity 1 puts this host as sponsor and the
     * opponent second, and identity 2 swaps them; any other identity, or no info, reports nothing.
     * type names the failing step as the callers pass it: 9 for the channel join, 10 for the
     * token, 11 for the success report, 12 for IM 657.
     */
    public void reportVoiceConnectFail(DataVCOppositeInfo invited, String type, Throwable err) {
        if (invited == null) {
            return;
        }
        if ("1".equals(invited.getIdentity())) {
            LiveStatsReporter.getInstance()
                    .reportVoiceConnect(
                            context,
                            new LiveConnectInfo.LiveConnectInfoBuilder(invited.getIdentity())
                                    .setResult("2")
                                    .setFuncType(getRoomInfo() != null ? getRoomInfo().getFuncType() : -1)
                                    .setSponsor(hostUid, String.valueOf(getRoomId2()))
                                    .setOpponent(invited.getOpponent(), String.valueOf(invited.getOpponentItemId()))
                                    .setConnectId(String.valueOf(invited.getPkId()))
                                    .setException(type, err)
                                    .build()
                    );
        } else if ("2".equals(invited.getIdentity())) {
            LiveStatsReporter.getInstance()
                    .reportVoiceConnect(
                            context,
                            new LiveConnectInfo.LiveConnectInfoBuilder(invited.getIdentity())
                                    .setResult("2")
                                    .setFuncType(getRoomInfo() != null ? getRoomInfo().getFuncType() : -1)
                                    .setSponsor(invited.getOpponent(), String.valueOf(invited.getOpponentItemId()))
                                    .setOpponent(hostUid, String.valueOf(getRoomId2()))
                                    .setConnectId(String.valueOf(invited.getPkId()))
                                    .setException(type, err)
                                    .build()
                    );
        }
    }

    @Override
    public int getMicCount() {
        if (rtcEngine != null) {
            return rtcEngine.getLocalVolume();
        } else {
            return 0;
        }
    }

    @Override
    public void onVolumeIndication(Map<Long, Integer> audioVolumeMap) {
        // Turns the volume callback into the int-uid to uid map through the parent and installs
        // it; a null result keeps the previous map.
        SparseArray<Long> array = super.buildUidMicMap(audioVolumeMap);
        if (array != null) {
            rtcEngine.setIntUidMap(array);
        }
    }

    /**
     * Sends a heartbeat IM to the given mic user. micId is parsed as a long uid; if parsing
     * throws, the receiver stays 0 and the message is still sent. A missing room engine or a room
     * id of 0 or below skips the send.
     */
    @Override
    public void onMessage(String micId) {
        AppLogger.engine(logTag, "hostHangUpViewer: send 503, control viewer hangUp");
        long roomId = getRoomId2();
        if (null != baseEngine && roomId > 0) {
            String msg = LiveChatFactory.buildHeartbeatMessage(roomId);
            long receiverUid = 0;
            try {
                receiverUid = Long.parseLong(micId);
            } catch (Exception e) {
                AppLogger.engine(logTag, "hostHangUpViewer: micUid " + e.getMessage());
            }
            baseEngine.sendCustomMessageC2C(1, receiverUid, msg, null);
        } else {
            AppLogger.engine(logTag, "hostHangUpViewer: fail reference null roomId = " + roomId + " / mRoomPresenter = " + baseEngine);
        }
    }

    @Override
    public boolean handleRoomMessage(Message msg) {
        switch (msg.what) {
            case 10001:
                voiceConnectPending = false;
                // The server message, not the engine's join callback, is what sets this flag for
                // isMicOn.
                secondChannelJoined = true;
                if (msg.obj instanceof DataVoiceConnectStartInfo) {
                    reportPkStartStatistics((DataVoiceConnectStartInfo) msg.obj);
                }
                break;
            case 657:
                reportVoiceConnectFail(opponentInfo, "12", null);
                onDisconnect();
                if (baseEngine != null) {
                    baseEngine.rollPolling();
                }
                AppLogger.engine(logTag, "657 : exitVoiceConnect");
                break;
            case 10002:
                onDisconnect();
                break;
            case 10003:
                onRelease();
                if (baseEngine != null) {
                    baseEngine.rollPolling();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public int setAudioRoute(boolean activate) {
        if (rtcEngine == null) {
            AppLogger.engine(logTag, "setVCConnectOppositeRoomMuteStatus mEngine is null, return, isMute = " + activate);
            return -1;
        }
        int code = rtcEngine.muteAllRemoteAudioStreams2(activate, getCurrentOnMicsUids());
        AppLogger.engine(logTag, "setVCConnectOppositeRoomMuteStatus isMute = " + activate + ", cede = " + code);
        return code;
    }

    /**
     * Nothing raises the no-argument form (the UGo presenter's is empty too); the host handles onVcUserLeft(info).
     */
    @Override
    public void onVcUserLeft() {
    }

    @Override
    public void onVcUserLeft(DataVCOppositeInfo invited) {
        if (invited == null) {
            return;
        }
        DataVCOppositeInfo voiceConnectInfo = opponentInfo;
        if (voiceConnectInfo != null
                && voiceConnectInfo.getPkId() == invited.getPkId()) {
            if (voiceConnectInfo.getState() == invited.getState()) {
                return;
            }
            if (DataRoomPkResp.isPkStateDelay(voiceConnectInfo.getState(), invited.getState())) {
                return;
            }
            voiceConnectInfo.setState(invited.getState());
            if (pkManager != null) {
                pkManager.updatePKVoiceState(invited.getPkId(), invited.getState());
            }
        } else if (rtcEngine != null && rtcEngine.isAudioMixingJoined()) {
            opponentInfo = invited;
            pkManager = pkManager != null ? pkManager : new PKVoiceConnectPresenter(
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            if (baseEngine != null) {
                                baseEngine.rollPolling();
                            }
                            return null;
                        }
                    });
            pkManager.startPKVoiceConnect(rtcEngine, invited);
        } else {
            AppLogger.engine(logTag, "startPKVoiceConnect: mEngine = " + (rtcEngine != null && rtcEngine.isAudioMixingJoined()));
        }
    }

    @Override
    public void onRelease() {
        opponentInfo = null;
        if (pkManager != null) {
            pkManager.stopPKVoiceConnect();
        }
    }

    @Override
    public void onMicUserAdded(DataMicBean micBean) {
        AppLogger.engine(logTag, "--4-- viewer UpMic, remove 20s waitingCountDownTask");
        handler.removeMessages(MSG_RESET_MIC_UI);
        reportMicSucceedAnalytics(micBean);
    }

    @Override
    public void onHostJoinSecondChannel() {//加入第2个频道后，拿到对方主播ID，这时需要更新对方主播的麦克风状态；
        // isMicOpen is read before the flag is cleared, so a pending restore both mutes the
        // opposite room locally and tells the server the mic is closed. Example: an earlier
        // setMicMuted(true) gives mute true here and converters with micOpen false; the flag then
        // resets, so the next join is open.
        boolean isMicOpen = !restoreOpponentMute;//是否开启麦克风
        if (restoreOpponentMute) {//正在发送恢复静音状态，需要设置连麦对方频道为静音状态
            AppLogger.engine(logTag, "updateOpponentRoomMuteStatus host join second channel, mute opposite room");
            setAudioRoute(true);//加入频道后，需要将连麦对方频道设为静音
            restoreOpponentMute = false;
        }

        if (opponentInfo != null) {//开启/关闭频道内音频流
            hostUpdateAgoraConverters(getRoomId2(), opponentInfo.getPkId(), isMicOpen, -1, null);
        }
    }

    @Override
    public boolean isMicOn() {
        if (rtcEngine != null) {
            boolean hasAcrossRoom = rtcEngine.isJoined();
            AppLogger.engine(logTag, "isEngineInVoiceConnected - hasAcrossRoom:" + hasAcrossRoom);
            return hasAcrossRoom && secondChannelJoined;
        } else {
            AppLogger.engine(logTag, "isEngineInVoiceConnected: mEngine is null");
            return false;
        }
    }

    @Override
    public void setMicMuted(boolean mute) {
        AppLogger.engine(logTag, "setRestoreOpponentRoomMuteStatus mRestoreOpponentMuteStatus == isMute = " + mute);
        // The flag is only stored here; onHostJoinSecondChannel applies it on the next join.
        restoreOpponentMute = mute;
    }

    @Override
    public void onDisconnect() {
        if (rtcEngine != null) {
            rtcEngine.leaveSecondChannel();
        }
        if (pageView != null) {
            pageView.setVoiceEnabled(false);
        }
        opponentInfo = null;
        secondChannelJoined = false;
        voiceConnectPending = false;
    }

    @Override
    protected void onMicListQuery(@NonNull DataMicListQuery resp) {
        if (baseEngine == null) {
            AppLogger.engine(logTag, "onGetMicList: mRoomPresenter is null");
            return;
        }
        DataMicBean hostMicBean = resp.getUserCommunicateResp();
        List<DataMicBean> micList = resp.getUserCommunicateRespList();
        if (hostMicBean == null || micList == null) {//自己主播下麦可能为空
            AppLogger.engine(logTag, "onGetMicList: host queryMicList should down ,hostMicBean = " + hostMicBean + " / micList= " + micList);
            micList = Collections.emptyList();
        }

        boolean isHandleMic = baseEngine.onHostGetMicListFromServer(micList);//更新麦上观众列表
        if (rtcEngine != null && (isHandleMic || rtcEngine.isIntUidMapEmpty())) {
            //1、更新麦上观众列表 2、更新麦的禁麦状态 3、将整型的uid和对应的麦的状态关联起来，以及接收语音回调的开始
            updateMicListAndMute(micList, lastMicList);
            AppLogger.engine(logTag, "onGetMicList: update int-long-uid mapping");
            //取自己和其他观众的id加入到声网对应的map中
            SparseArray<Long> userUidToMicMap = collectMicIds(hostMicBean, micList);
            rtcEngine.setIntUidMap(userUidToMicMap);
        }
    }

    @Override
    public void onJoinSecondChannelFail(int rtcCode) {
        reportVoiceConnectFail(opponentInfo, "9", new ExpenseError(rtcCode));
        dealVoiceConnectFail("onJoinSecondChannelFail type = " + rtcCode);
    }

    @Override
    public void onUserMuteChanged(long intUid, boolean isMute) {
        if (baseEngine != null) {
            HostChangeMicStatus change = new HostChangeMicStatus();
            change.setOperate(isMute ? 1 : 2);
            baseEngine.sendCustomMessageC2C(1, intUid,
                    LiveChatFactory.buildHostChangeMicStatusMessage(getRoomId2(), change), null);
        }
    }

    @Override
    public void onMicUidsChanged(List<String> uids) {
        updateSpeakingStatus(uids);
    }

    @Override
    public void onSecondRoomTokenWillExpire() {
        if (opponentInfo == null) {
            AppLogger.engine(logTag, "onSecondRoomTokenWillExpire: mVCOppositeHost is null");
            return;
        }
        //查询对方的token，调用renewSecondChannelToken更新token
        AgoraEngineHelper.getInstance().queryAgoraRoomToken2(getPageName3(), opponentInfo.getOpponentItemId(),
                3, new AgoraEngineHelper.AgoraTokenCallback() {
                    @Override
                    public void onSuccess(DataAgoraRoomToken tokenBean) {
                        if (null != rtcEngine) {
                            rtcEngine.renewSecondChannelToken(tokenBean.getToken());
                        } else {
                            AppLogger.engine(logTag, "onSecondRoomTokenWillExpire: renewSecondChannelToken mEngine is null");
                        }
                    }

                    @Override
                    public void onError(Throwable err) {
                        AppLogger.engine(logTag, "onSecondRoomTokenWillExpire: renewSecondChannelToken failure");
                    }
                });
    }

    @Override
    public void onHostAgreeConnect(@NonNull DataMicBean micBean) {//处理观众上麦的逻辑
        if (getRoomInfo() == null) {
            AppLogger.engine(logTag, "onHostAgreeConnect: LiveRoomInfo is null");
            return;
        }
        if (!rtcEngine.isAudioMixingJoined()) {
            AppLogger.engine(logTag, "onHostAgreeConnect: host have to join room first");
            return;
        }
        micConnecting = true;
        AppLogger.engine(logTag, "--1-- " + micBean.simpleInfo());
        reportMicStartAnalytics(micBean);
        if (hostUpMicRequested) {//主播已上麦
            sendWaitingMicBean(micBean);
        } else {
            pendingMicBeans.put(String.valueOf(hostUid), micBean);
            AppLogger.engine(logTag, "--2-- hostReportUpMic");
            resetRetryAndReport(true, hostUid, true);
            hostUpMicRequested = true;
        }
    }

    @Override
    public boolean isConnected() {
        return pendingMicBeans.size() > 0;
    }

    @Override
    public void onJoinSecondChannelSuccess(String channel, int uid, int elapsed) {//建立第二频道连接成功；
        if (opponentInfo != null) {
            reportVCSuccess(opponentInfo.getPkId());
        } else {
            dealVoiceConnectFail("reportVCSuccess mVCOppositeHost is null");
        }
    }

    @Override
    protected void onMicError(String reason) {
        AppLogger.engine(logTag, "--2-2-- " + reason);
        handleMicUpFail(R.string.connect_voice_mic_fail_retry, reason);
        hostUpMicRequested = false;
        if (pendingMicBeans != null && baseEngine != null) {
            DataMicBean mic = pendingMicBeans.remove(String.valueOf(hostUid));
            if (mic != null) {
                baseEngine.hostOrManagerAgreeMicConnFail(mic.getId());
            }
        }
    }

    @Override
    protected void onMicUp(long lastMicId) {
        micConnecting = false;
        AppLogger.engine(logTag, "--2-1-- " + lastMicId);
        DataMicBean waitingMicBean = pendingMicBeans.remove(String.valueOf(lastMicId));
        if (null != waitingMicBean) {//上麦上报成功后，发送队列中的命令；
            sendWaitingMicBean(waitingMicBean);
        } else {
            AppLogger.engine(logTag, "onReportMicUpSuccess：micBean null but need start heartBeat and queryList");
        }
        startHeartBeat(lastMicId);
        startMicListQuery(lastMicId);
        if (baseEngine != null) {
            EngineStateSync controller = baseEngine.getEngineRestore();
            if (controller != null) {
                controller.rollPollingSyncVc(getRoomId2());
            }
        }
    }
}
