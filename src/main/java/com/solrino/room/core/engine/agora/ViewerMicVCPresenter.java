/*
 * Runs a viewer's voice or video mic link on the shared AgoraEngineManager singleton. onStartTalk
 * records a start report and queries the mic list for the host's entry, requestRoomToken fetches
 * room config and calls joinRoom, onTokenReady puts the token into the join parameters and joins,
 * and onMicUp starts list polling, heartbeat and the host's remote preview. The IM codes
 * registered in the constructor reach handleRoomMessage, which can end the link, switch the local
 * mic on or off, or start a cross-room voice connect on a second channel with its own token.
 * onMicListQuery compares each new mic list with the previous one to unmute or mute remote users,
 * and ends the talk when the local user or the host is gone. The shared fields engine, joinParam,
 * hostBean, opponentInfo and micList are cleared by onMicStatus, which also unregisters the IM
 * handlers and destroys the engine.
 */
package com.solrino.room.core.engine.agora;

import android.os.Message;
import android.util.SparseArray;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.StringResUtil;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.HostChangeMicStatus;
import com.solrino.data.pk.DataInvitedPkHostBean;
import com.solrino.room.R;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.base.MessageHandler;
import com.solrino.room.core.data.DataVCOppositeInfo;
import com.solrino.room.core.engine.agora.pk.ViewerMicPKVoiceConnectPresenter;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.engine.base.TalkEventCallback;
import com.solrino.room.core.engine.base.bean.DataStartTalk;
import com.solrino.room.core.engine.base.bean.DataVoiceConnectStartInfo;
import com.solrino.room.core.engine.base.bean.JoinRoomParam;
import com.solrino.room.createlive.AgoraEngineHelper;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataAgoraRoomToken;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataMicListQuery;
import com.solrino.room.network.data.DataRoomConfiguration;
import com.solrino.room.network.response.ResponseMicQueryList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.ServiceHub;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.log.AppLogger;

import org.jetbrains.annotations.NotNull;

/**
 * 观众连麦，以及引擎层观众场景（连麦、PK连麦等）。
 */
public class ViewerMicVCPresenter extends ParentMicPresenter
        implements TalkEventCallback, MessageHandler, AgoraEventCallback,
        AgoraEventHandler, MicUidObserver, JoinListener
{
    private static final String TAG23 = "ViewerMicVCPresenter";

    // 引擎管理类
    private AgoraEngineManager engine;
    // 房间token，并保存加入频道所需参数
    private JoinRoomParam joinParam;

    // 连麦上下麦时间上报
    private long micStartTime;
    // vc时间上报
    private long vcStartTime;
    // 是否正在建立连麦
    private boolean isConnectingMic;

    // 需要恢复的对端房间静音状态
    private boolean restoreOpponentMuted = false;

    // 连线PK
    private ViewerMicPKVoiceConnectPresenter pkPresenter;

    // 本地用户
    private final long micUid;
    // 主播
    private DataMicBean hostBean;


    // 远端画面View
    private SurfaceView remoteSurfaceView;

    // 麦序列表
    private List<DataMicBean> micList;
    // 存储本地uid的micBean
    private final DataMicBean selfMicBean;

    // 监听的IM消息
    private final int[] imMsgCodes = new int[]
            {
                    503,
                    504,
                    10001,
                    10002
            };

    /**
     * micUid is read from the account service once, and selfMicBean carries only that id.
     * onMicListQuery finds the local user in a mic list by passing selfMicBean to List.contains,
     * which compares with DataMicBean.equals. Every code in imMsgCodes is registered to this
     * presenter here, and onMicStatus removes the same codes.
     */
    public ViewerMicVCPresenter(LiveRoomView ui, RoomEngineHost context)
    {
        super(ui, context);
        micUid = ServiceHub.getInstance().getAccountService().getAccountId();
        selfMicBean = new DataMicBean();
        selfMicBean.setId(micUid);

        // The engine is a process-wide singleton, so this presenter reuses whatever state it
        // already holds; attachEngine only sets it up when isInitialized reports false.
        this.engine = AgoraEngineManager.getInstance();
        attachEngine();

        for (int imMsgCode : imMsgCodes)
        {
            context.putIMMsgHandler(imMsgCode, this);
        }

        DataLiveRoomInfo roomInfo = getRoomInfo();
        if (roomInfo != null)
        {
            AppLogger.engine(TAG23, "Constructor init MicUid = " + micUid +
                    " RoomId = " + roomInfo.getRoomId() +
                    " HostUid=" + roomInfo.getUid() +
                    " this = " + this);
        } else
        {
            AppLogger.engine(TAG23, "Constructor init roomInfo is null MicUid = "
                    + micUid + " this = " + this);
        }
    }

    /**
     * Base analytics parameters for the viewer_mic_* events. When room info is missing the map is
     * returned empty, and callers still add their own keys to it.
     */
    @NonNull
    private HashMap<String, String> buildMicParams()
    {
        HashMap<String, String> params = new HashMap<>(8);
        DataLiveRoomInfo roomInfo = getRoomInfo();
        if (roomInfo != null)
        {
            params.put("room_id", String.valueOf(roomInfo.getRoomId()));
            params.put("functype", String.valueOf(roomInfo.getFuncType()));
        }
        return params;
    }

    /**
     * Adds pkId from the current opponentInfo to the room keys, so the pkId only appears when
     * opponentInfo is set before the call. startVoiceConnect assigns opponentInfo just before
     * reportVcStart for this reason.
     */
    @NonNull
    private HashMap<String, String> buildVcParams()
    {
        HashMap<String, String> params = new HashMap<>(8);
        DataVCOppositeInfo vcInfo = opponentInfo;
        if (vcInfo != null)
        {
            params.put("pkId", String.valueOf(vcInfo.getPkId()));
        }
        DataLiveRoomInfo roomInfo = getRoomInfo();
        if (roomInfo != null)
        {
            params.put("room_id", String.valueOf(roomInfo.getRoomId()));
            params.put("functype", String.valueOf(roomInfo.getFuncType()));
        }
        return params;
    }

    /**
     * Initializes the engine and registers this presenter as its event, join and speaking
     * listener, and it is called from both the constructor and onStartTalk.
     */
    private void attachEngine()
    {
        // Because this return comes before setMuted and the three listener calls, an engine that
        // is already initialized keeps whatever mute state and listeners it had.
        if (this.engine.isInitialized())
        {
            // 如果底层状态也是初始化的，直接复用，不进行额外处理
            return;
        }

        // 初始化引擎
        this.engine.initEngine();

        // 不管原来开没开，重新加入连接后都设为开启麦克风状态
        this.engine.setMuted(false);
        // 混音事件
        this.engine.setEventHandler(this);
        // 加入频道结果
        this.engine.setJoinListener(this);
        // 监听说话状态
        this.engine.setSpeakingListener(this);
    }

    /**
     * 麦序列表更新
     * <p>
     * 新列表中新上麦的用户打开远端音频，上一次列表中已下麦的用户静音。
     *
     * @param onMicList 最新的麦序列表
     * @param hangupMicList 上一次的麦序列表
     */
    private void updateMicList(
            List<DataMicBean> onMicList,
            List<DataMicBean> hangupMicList)
    {
        // The new list is stored before the join check, so the next comparison has a baseline even
        // when no audio channel is joined yet.
        this.micList = onMicList;
        // 如果未连入音频频道，则后续操作无意义
        if (engine == null || !engine.isJoined())
        {
            return;
        }

        // With one side null, the other side is handled alone: a null new list leaves every
        // previous entry to be muted, and a null previous list leaves every new entry to be
        // unmuted.
        if (onMicList == null && hangupMicList == null)
        {
            // 同时为空 麦序和本地麦序都为空 直接返回不需要更新列表
            return;
        }

        if (onMicList != null)
        {
            // Example: previous [A, B] and new [B, C] give remoteOnList [C] to unmute, and the
            // pass below gives [A] to mute, while B is untouched. removeAll matches entries with
            // DataMicBean.equals.
            List<DataMicBean> remoteOnList = new ArrayList<>(onMicList);
            // 移除上一个列表中已经存在的元素
            if (hangupMicList != null)
            {
                remoteOnList.removeAll(hangupMicList);
            }

            applyMicMuteStatus(remoteOnList);
        }

        // 下麦新列表中已经不存在 而本地麦序列表有的为下麦
        if (hangupMicList != null)
        {
            // Working on a copy keeps the caller's lists, including the micList field, unchanged
            // by removeAll.
            List<DataMicBean> remoteHangupList = new ArrayList<>(hangupMicList);
            if (onMicList != null)
            {
                remoteHangupList.removeAll(onMicList);
            }

            muteHangupMics(remoteHangupList);
        }

    }

    /**
     * Returns null once baseEngine is gone, and that null is handed as is to
     * muteAllRemoteAudioStreams2.
     */
    private ArrayList<Long> getOnMicsUid()
    {
        RoomEngineHost roomPresenter = baseEngine;
        return roomPresenter != null ? roomPresenter.getCurrentOnMicsUid() : null;
    }

    /**
     * Mutes the remote stream of each user who left the mic, addressed by int uid.
     */
    private void muteHangupMics(List<DataMicBean> hangupMicList)
    {
        if (hangupMicList == null
                || hangupMicList.isEmpty()
                || engine == null)
        {
            AppLogger.engine(TAG23, "hangupUpdateMuteStatus() data or engine "
                    + "is null return, hangupMicList = " + hangupMicList
                    + ", mEngine = " + engine);
            return;
        }

        // The mute is applied only while the UI reports video showing, and in every other case the
        // list is dropped after a log line.
        if (getUi() == null || !getUi().isVideoShowing())
        {
            AppLogger.engine(TAG23, "hangupUpdateMuteStatus() "
                    + "mVCOppositeRoomMuteStatus is false return");
            return;
        }

        // Null entries in the list are skipped.
        for (DataMicBean bean : hangupMicList)
        {
            if (bean == null)
            {
                continue;
            }
            AppLogger.engine(TAG23, "hangupUpdateMuteStatus() "
                    + "uid = " + bean.getId()
                    + ", intUid = " + bean.getIntUid()
                    + ", name = " + bean.getNickname()
            );
            engine.muteRemoteByIntUid(true, bean.getIntUid());
        }
    }

    /**
     * This presenter is set as the channel callback before the join, so second-channel join
     * results come back to it. The join uses opponentInfo, which startVoiceConnect set before
     * requesting the token.
     */
    private void joinSecondChannel(DataAgoraRoomToken token)
    {
        if (engine != null)
        {
            engine.setChannelCallback(this);
            engine.joinSecondChannel(token, opponentInfo);
        } else
        {
            // 如果第二层Token成功，但本地Engine为空  提示用户
            showToast5(R.string.connect_voice_mic_fail_retry);
            AppLogger.engine(TAG23, "joinSecondChannel mEngine is null");
        }
    }

    /**
     * Shared failure exit for the mic flow. Clearing isConnectingMic lets onTalkError start a
     * restore later, and reportMicFail logs viewer_mic_fail with the time since micStartTime, then
     * resets that start time to 0.
     */
    private void onMicFailed(String msg)
    {
        isConnectingMic = false;
        AppLogger.engine(TAG23, msg);
        reportMicFail(msg);
    }

    /**
     * Unmutes the remote stream of each other user now on mic. For the local user's own entry,
     * while video is showing, it mutes all remote audio and passes getOnMicsUid as the uids to
     * leave audible.
     */
    private void applyMicMuteStatus(List<DataMicBean> onMicList)
    {
        if (onMicList == null
                || onMicList.isEmpty()
                || engine == null)
        {
            AppLogger.engine(TAG23, "onMicUpdateMuteStatus() data or engine "
                    + "is null return, onMicList = " + onMicList
                    + ", mEngine = " + engine);
            return;
        }

        // 当前麦上自己的uid
        long selfUid = ServiceHub.getInstance().getAccountService().getAccountId();
        // Video visibility is read once for the loop, so every entry in one call sees the same
        // value.
        boolean isVideoShowing = getUi() != null && getUi().isVideoShowing();

        // Entries are compared to the account id by raw id, so only the local user's entry takes
        // the mute-all branch.
        for (DataMicBean bean : onMicList)
        {
            // 麦上用户是自己
            if (bean.getId() == selfUid)
            {
                if (isVideoShowing)
                {
                    AppLogger.engine(TAG23,
                            "onMicUpdateMuteStatus() myself, "
                                    + "mute all and open my live mics");
                    engine.muteAllRemoteAudioStreams2(true, getOnMicsUid());

                }
            } else
            {
                AppLogger.engine(TAG23,
                        "onMicUpdateMuteStatus() "
                                + "uid = " + bean.getId()
                                + ", intUid = " + bean.getIntUid()
                                + ", name = " + bean.getNickname()
                );

                engine.muteRemoteByIntUid(false, bean.getIntUid());
            }

        }
    }

    /**
     * 请求加入房间所需的Token
     */
    private void requestRoomToken()
    {
        // Without room info there is no room or anchor id to join with, so the mic flow fails at
        // this point.
        DataLiveRoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null)
        {
            onMicFailed("--2-2-- mDataLiveRoomInfo null");
            return;
        }

        // A new JoinRoomParam replaces the old one on each call. It is kept in a field because
        // onRoomTokenWillExpire later reads its roomId and writes the renewed token and channelUid
        // into the same object.
        JoinRoomParam joinRoomParam = new JoinRoomParam();
        joinParam = joinRoomParam;
        joinRoomParam.userId = micUid;
        joinRoomParam.roomId = roomInfo.getRoomId();
        joinParam.anchorId = roomInfo.getUid();

        AppLogger.engine(TAG23, "--3-- queryRoomToken, micUid=" + micUid);
        // Both callbacks go on to joinRoom with the same parameters, so a failed room-config query
        // does not stop the join. The returned configuration is not read here.
        AgoraEngineHelper.getInstance().queryRoomConfig2(getPageName3(), new AgoraEngineHelper.RoomConfigCallback()
        {
            @Override
            public void onFailure()
            {
                joinRoom(joinParam);
            }

            @Override
            public void onSuccess(DataRoomConfiguration roomConfig)
            {
                joinRoom(joinParam);
            }
        });
    }

    /**
     * Reports viewer_mic_fail with the error message and the elapsed time, then zeroes
     * micStartTime so a second report cannot reuse the same start.
     */
    private void reportMicFail(String msg)
    {
        HashMap<String, String> params = buildMicParams();
        params.put("error_msg", msg);
        // consume_time is now minus micStartTime. If reportMicStart never ran, micStartTime is 0
        // and the value is the full current epoch time in milliseconds.
        params.put("consume_time", String.valueOf(System.currentTimeMillis() - micStartTime));
        micStartTime = 0;
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context,
                        "default",
                        "viewer_mic_fail")
                .setParams(params)
                .setType("8")
                .commit();
    }

    /**
     * Sets micStartTime, and the later fail and succeed reports measure their consume_time from
     * it. The micUid field of the start data is added only when data is not null.
     */
    private void reportMicStart(DataStartTalk data)
    {
        micStartTime = System.currentTimeMillis();
        HashMap<String, String> params = buildMicParams();
        if (data != null)
        {
            params.put("micUid", String.valueOf(data.micUid));
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context,
                        "default",
                        "viewer_mic_start")
                .setParams(params)
                .setType("8")
                .commit();
    }

    /**
     * The micUid parameter hides the field, so the value passed in by onMicUp is what gets
     * reported.
     */
    private void reportMicSucceed(long micUid)
    {
        HashMap<String, String> params = buildMicParams();
        params.put("micUid", String.valueOf(micUid));
        params.put("consume_time", String.valueOf(System.currentTimeMillis() - micStartTime));
        micStartTime = 0;
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context,
                        "default",
                        "viewer_mic_succeed")
                .setParams(params)
                .setType("8")
                .commit();
    }

    /**
     * Reports viewer_vc_error with the code, the message and the time since reportVcStart, then
     * resets vcStartTime to 0.
     */
    private void reportVcError(int errorCode, String errorMsg)
    {
        HashMap<String, String> params = buildVcParams();
        params.put("error_code", String.valueOf(errorCode));
        params.put("error_msg", errorMsg);
        params.put("consume_time", String.valueOf(System.currentTimeMillis() - vcStartTime));
        vcStartTime = 0;
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context,
                        "default",
                        "viewer_vc_error")
                .setType("8")
                .setParams(params)
                .commit();
    }

    /**
     * 连麦
     */
    private void startVoiceConnect(final DataVCOppositeInfo oppositeInfo)
    {
        // Entry point for a cross-room voice connect, reached from onVcOpposite and from IM code
        // 10001.
        AppLogger.engine(TAG23, "startVoiceConnect: oppositeInfo = " + oppositeInfo);
        if (oppositeInfo == null)
        {
            return;
        }

        // The first channel must already be joined, and otherwise this returns with only a log
        // line, so opponentInfo is left unchanged and nothing is reported.
        if (engine == null || !engine.isAudioMixingJoined())
        {
            AppLogger.engine(TAG23, "startVoiceConnect: mEngine = "
                    + (engine != null && engine.isAudioMixingJoined()));
            return;
        }

        // opponentInfo is assigned before the start report and the token request, so buildVcParams
        // can include pkId and joinSecondChannel can pass the opponent to the engine.
        this.opponentInfo = oppositeInfo;
        reportVcStart();

        // The token is requested for the opponent's room id. On success the second channel is
        // joined; on failure a toast is shown and viewer_vc_error is reported with code 1000.
        AgoraEngineHelper.getInstance().queryAgoraRoomToken2(
                getPageName3(),
                oppositeInfo.getOpponentItemId(),
                3,
                new AgoraEngineHelper.AgoraTokenCallback()
                {

                    @Override
                    public void onSuccess(DataAgoraRoomToken token)
                    {
                        joinSecondChannel(token);
                    }

                    @Override
                    public void onError(Throwable throwable)
                    {
                        showToast5(R.string.connect_voice_mic_fail_retry);
                        AppLogger.engine(TAG23, "startVoiceConnect token failure");
                        reportVcError(
                                1000,
                                "second room token failure");
                    }
                });
    }

    /**
     * Sets vcStartTime, which reportVcSucceed and reportVcError use to compute consume_time.
     */
    private void reportVcStart()
    {
        vcStartTime = System.currentTimeMillis();
        HashMap<String, String> params = buildVcParams();
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context,
                        "default",
                        "viewer_vc_start")
                .setType("8")
                .setParams(params)
                .commit();
    }

    /**
     * Called from onJoinSecondChannelSuccess, so its elapsed time runs from reportVcStart to the
     * second-channel join.
     */
    private void reportVcSucceed()
    {
        HashMap<String, String> params = buildVcParams();
        params.put("consume_time", String.valueOf(System.currentTimeMillis() - vcStartTime));
        vcStartTime = 0;
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context,
                        "default",
                        "viewer_vc_succeed")
                .setType("8")
                .setParams(params)
                .commit();
    }

    /**
     * A token that has expired fails the mic flow and shows the retry toast. Renewing the token
     * before it expires is handled by onRoomTokenWillExpire.
     */
    @Override
    public void onJoinChannelTokenExpired(int code)
    {
        onMicFailed("--4-5-- Token expired");
        showToast5(R.string.connect_voice_mic_fail_retry);
    }

    // 停止接收远端画面
    @Override
    public void onTalkStop()
    {
        // Nothing is done unless setTalkMuted has created a preview view.
        if (remoteSurfaceView == null)
        {
            return;
        }

        if (engine == null)
        {
            AppLogger.engine(TAG23, "stopRemotePreview: mEngine is null");
            return;
        }

        // 解绑View
        ViewParent parent = remoteSurfaceView.getParent();
        if (parent instanceof ViewGroup)
        {
            ((ViewGroup) parent).removeView(remoteSurfaceView);
        }
        remoteSurfaceView = null;
        // The preview is stopped for the host's int uid only while hostBean is still set.
        // onMicStatus calls this before it clears hostBean, so that order lets the preview be
        // stopped.
        DataMicBean hostBean = this.hostBean;
        if (hostBean != null)
        {
            engine.stopRemotePreview(hostBean.getIntUid());
        }
    }

    /**
     * 显示主播画面
     */
    @Override
    public void setTalkMuted(boolean localMuteAll)
    {
        // Builds the host's remote video preview, only in video rooms and only when context,
        // hostBean, engine and baseEngine are all present. Each guard returns after a log line.
        if (!agoraVideoRoom)
        {
            return;
        }
        if (context == null)
        {
            AppLogger.engine(TAG23, "startRemotePreview: mContext is null");
            return;
        }
        if (hostBean == null)
        {
            AppLogger.engine(TAG23, "startRemotePreview: hostBean is null");
            return;
        }

        if (engine == null)
        {
            AppLogger.engine(TAG23, "startRemotePreview: mEngine is null");
            return;
        }
        if (baseEngine == null)
        {
            AppLogger.engine(TAG23, "startRemotePreview: mRoomPresenter is null");
            return;
        }

        AppLogger.engine(TAG23, "startRemotePreview: host uid = " + hostBean.getIntUid());

        // 设置视频
        // 设置一个初始占位View
        remoteSurfaceView = new SurfaceView(context);
        // 配置视频等
        engine.startRemotePreview(remoteSurfaceView, hostBean.getIntUid());
        // 更新视频
        baseEngine.addRemoteSurfaceView(remoteSurfaceView);
    }

    /**
     * First-channel join succeeded. The parent's retry and report state is reset with the long
     * micUid, and the int uid given by the engine is only logged.
     */
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed)
    {
        AppLogger.engine(TAG23, "--4-1-- longUid: " + micUid + " / intUid: " + uid);
        resetRetryAndReport(false, micUid, true);

        AppLogger.engine(TAG23, "--5-- reportUpMic");
        if (baseEngine != null)
        {
            // When the engine restore object has a pending flag, the local mic is muted once and
            // the flag is cleared, so the muted state is applied to this one join only.
            EngineStateSync rest = baseEngine.getEngineRestore();
            // 如果是恢复连接  那就要更新则麦打开时  engine的mute状态
            if (rest != null && rest.pending && engine != null)
            {
                AppLogger.engine(TAG23, "onJoinChannelSuccess: change engine mute");
                engine.setAudioMute(true);
                rest.pending = false;
            }
        }
    }

    /**
     * token 校验失败
     */
    @Override
    public void onJoinChannelInvalidToken(int reason)
    {
        onMicFailed("--4-4-- token auth fail");
        showToast5(R.string.connect_voice_mic_fail_retry);
    }

    /**
     * 观众开麦入口
     *
     * @param talk 开麦数据
     */
    @Override
    public void onStartTalk(@NotNull DataStartTalk talk)
    {
        // 引擎为空 忽略
        if (engine == null)
        {
            AppLogger.engine(TAG23, "viewerStartTalk: engine is null");
            return;
        }
        // The start is reported, and micStartTime set, before the joined check below, so even the
        // already-joined failure is reported with an elapsed time.
        reportMicStart(talk);

        AppLogger.engine(TAG23, "--1-- " + talk);

        // 初始化 连麦状态中为true
        isConnectingMic = true;
        // 确保engine存在，并监听了
        attachEngine();

        // A joined first channel means a link already exists, so this fails instead of joining a
        // second time; onTalkError makes the same check before it retries.
        if (engine.isAudioMixingJoined())
        {
            onMicFailed("--1-2-- already joined room");
            return;
        }

        // 检测主播是不是在线
        AppLogger.engine(TAG23, "--2-- query if host onMic");

        // Queries the mic list for this user with the current time in milliseconds. The token
        // request only follows if the response contains the host's entry.
        ApiLiveModel.getDefault()
                .micQueryList(getPageName3(), getRoomId2(), micUid,
                        System.currentTimeMillis(),
                        new ApiResponseCallback<ResponseMicQueryList>()
                        {

                            @Override
                            public void onFailure2(Throwable throwable)
                            {
                                onMicFailed("--2-5-- " + throwable.getMessage());
                            }

                            @Override
                            public void onSuccess(ResponseMicQueryList response)
                            {
                                // The UI can be detached while the request is running, and in that
                                // case the flow stops here and is reported as a failure.
                                if (isDetached2())
                                {
                                    onMicFailed("--2-6-- ui destroy");
                                    return;
                                }

                                DataMicListQuery listQuery = response.getData();
                                if (listQuery == null || !response.isSuccess())
                                {
                                    onMicFailed("--2-4-- data null header:" + response.getBaseHeader());
                                    return;
                                }

                                // hostBean is kept for setRemoteUid, for setTalkMuted's remote
                                // preview and for onTalkStop. A null entry fails the flow, and the
                                // previous hostBean is already overwritten by then.
                                hostBean = listQuery.getUserCommunicateResp();
                                if (hostBean != null)
                                {
                                    // 主播在线 操作逻辑
                                    AppLogger.engine(TAG23, "--2-1-- host onMic,viewer upMic");
                                    requestRoomToken();
                                    // 记录此engine中的远端uid 用于对应uid状态处理
                                    engine.setRemoteUid(hostBean.getIntUid());
                                } else
                                {
                                    onMicFailed("--2-3-- hostBean error");
                                }
                            }
                        });
    }

    /**
     * 观众关麦入口
     */
    @Override
    public void onTalkState(int reasonCode)
    {
        // Full teardown of the link. It removes the preview, leaves the second channel and stops
        // PK, leaves the channel and destroys the engine, resets the parent's state, and then
        // notifies baseEngine. Callers pass 3 for IM code 503, 2 when the local user is missing
        // from the mic list and 1 when the host entry is missing.
        AppLogger.engine(TAG23, "viewerStopTalk: reasonCode = " + reasonCode);
        onTalkStop();   // 停止播放远端画面
        onDisconnect();
        onRelease();

        // The engine field is kept after destroy, so a later onStartTalk goes through
        // attachEngine, which initializes the engine again if isInitialized reports false.
        if (engine != null)
        {
            // 离开频道并销毁引擎
            engine.leaveChannel();
            engine.destroy();
        }

        resetRetryAndReport(false, ServiceHub.getInstance().getAccountService().getAccountId(),
                false);

        onTalkEnd();

        if (baseEngine != null)
        {
            baseEngine.onViewerStopTalkSuccess();
        }
    }

    /**
     * Final release. It unregisters the IM codes, releases parent data, leaves the second channel,
     * removes the preview, then stops and drops the PK presenter.
     */
    @Override
    public void onMicStatus(int status)
    {
        if (baseEngine != null)
        {
            for (int code : imMsgCodes)
            {
                baseEngine.removeIMMsgHandler(code);
            }
        }

        super.releaseData();
        onDisconnect();
        onTalkStop();

        if (pkPresenter != null)
        {
            pkPresenter.stopPKVoiceConnect();
            pkPresenter = null;
        }

        // Unlike onTalkState, this sets engine to null, so every later method guarded by engine ==
        // null becomes a log line or a no-op.
        if (engine != null)
        {
            engine.destroy();
            engine = null;
        }

        isConnectingMic = false;
        joinParam = null;
        hostBean = null;
        micStartTime = 0;

        AppLogger.engine(TAG23, "release - code: " + status);
    }

    /**
     * Returns the engine volume, or 0 when there is no engine.
     */
    @Override
    public int getMicCount()
    {
        return engine != null ? engine.getVolume() : 0;
    }

    @Override
    public void onJoinChannelFail2(int reason)
    {
        onMicFailed("--4-3-- onJoinChannelFail()" + reason);
        showToast5(R.string.connect_voice_mic_fail_retry);
    }

    @Override
    public void onVolumeIndication(Map<Long, Integer> mMapVolume)
    {
        // The map is built by the parent from the volume report, and a null result leaves the
        // engine's previous uid map in place.
        SparseArray<Long> mMapUidMic = super.buildUidMicMap(mMapVolume);
        if (mMapUidMic != null)
        {
            engine.setIntUidMap(mMapUidMic);
        }
    }

    /**
     * Restores a voice connect from the given opponent info, along the same path that IM code
     * 10001 takes.
     */
    @Override
    public void onVcOpposite(DataVCOppositeInfo vcBean)
    {
        AppLogger.engine(TAG23, "voiceConnectRestoreEngine: viewer restore vc "
                + vcBean
                + " / selfRoomId = " + getRoomId2()
                + " / micUid = " + micUid);
        startVoiceConnect(vcBean);
    }

    /**
     * 处理IM消息
     *
     * @param msg 消息，转换成了Message
     */
    @Override
    public boolean handleRoomMessage(Message msg)
    {
        // Always returns true, for handled codes and for unknown ones alike.
        switch (msg.what)
        {
            // 如果收到此消息，则主播踢出了观众
            case 503:
                AppLogger.engine(TAG23, "handleRoomMessage: receive 503 viewer hangUpMic");
                onTalkState(3);
                break;
            case 504:
                // Acts only when an engine exists and msg.obj is a HostChangeMicStatus; anything
                // else is logged and ignored.
                if (engine != null && msg.obj instanceof HostChangeMicStatus)
                {
                    // 主播控制观众麦克风
                    HostChangeMicStatus changeMicStatus = (HostChangeMicStatus) msg.obj;
                    int operate;
                    // The host's operate value is mapped to the value that is synced: 2 unmutes
                    // the mic and syncs 0, 1 mutes it and syncs 2, and any other value becomes -1.
                    // A toast is shown only while the UI is attached.
                    if (changeMicStatus.getOperate() == 2)
                    {
                        AppLogger.engine(TAG23, "handleRoomMessage: viewer open mic by host control");
                        // 打开麦克风
                        engine.setAudioMute(false);
                        if (!isDetached2())
                        {
                            getUi().showToast(StringResUtil.getString(R.string.host_open_your_mic));
                        }
                        operate = 0;
                    } else if (changeMicStatus.getOperate() == 1)
                    {
                        AppLogger.engine(TAG23, "handleRoomMessage: viewer close mic by host control");
                        // 关闭麦克风
                        engine.setAudioMute(true);
                        if (!isDetached2())
                        {
                            getUi().showToast(StringResUtil.getString(R.string.host_close_your_mic));
                        }
                        operate = 2;
                    } else
                    {
                        operate = -1;
                        AppLogger.engine(TAG23, "handleRoomMessage: " + msg.what
                                + " 不可识别的operate");
                    }

                    // The state is synced locally and sent by IM only for the two known operate
                    // values.
                    if (baseEngine != null && operate != -1)
                    {
                        baseEngine.viewerSyncMuteStatus(micUid, operate);
                        baseEngine.viewerSendIMSyncMicStatus(operate);
                    }
                } else
                {
                    AppLogger.engine(TAG23, "handleRoomMessage: "
                            + msg.what
                            + " Mute Error Engine:" + engine + "/msg:" + msg.obj);
                }
                break;
            case 10001:
                DataLiveRoomInfo roomInfo = getRoomInfo();
                if (roomInfo == null)
                {
                    AppLogger.engine(TAG23, "handleRoomMessage- vc : 645 mDataLiveRoomInfo is null");
                } else
                {
                    AppLogger.engine(TAG23, "handleRoomMessage- vc : 645 start vc");
                    if (msg.obj instanceof DataVoiceConnectStartInfo)
                    {
                        DataVoiceConnectStartInfo dataBean = (DataVoiceConnectStartInfo) msg.obj;
                        DataInvitedPkHostBean startPKHost = dataBean.getStartPKHost();
                        DataInvitedPkHostBean invitedPKHost = dataBean.getInvitedPKHost();
                        if (startPKHost == null || invitedPKHost == null)
                        {
                            AppLogger.engine(TAG23, "handleRoomMessage- vc : 645 "
                                    + "startPKHost = "
                                    + startPKHost + " , invitedPKHost = " + invitedPKHost);
                        } else
                        {
                            // The opponent is whichever PK host is not this room's host. If the
                            // starter is this host, the invited host's room and uid are used, and
                            // the other way round; if neither matches, vcOppositeBean stays null
                            // and no connect starts.
                            long currentHostUid = roomInfo.getUid();
                            DataVCOppositeInfo vcOppositeBean = null;
                            // Room id and PK id arrive as strings. A parse exception is caught and
                            // logged here, so it cannot escape handleRoomMessage.
                            try
                            {
                                if (startPKHost.getUid() == currentHostUid)
                                {
                                    vcOppositeBean = new DataVCOppositeInfo();
                                    vcOppositeBean.setOpponentItemId(Long.parseLong(invitedPKHost
                                            .getRoomId()));
                                    vcOppositeBean.setOpponent(invitedPKHost.getUid());
                                    vcOppositeBean.setPkId(Long.parseLong(dataBean.getPkId()));
                                } else if (invitedPKHost.getUid() == currentHostUid)
                                {
                                    vcOppositeBean = new DataVCOppositeInfo();
                                    vcOppositeBean.setOpponentItemId(Long.parseLong(startPKHost
                                            .getRoomId()));
                                    vcOppositeBean.setOpponent(startPKHost.getUid());
                                    vcOppositeBean.setPkId(Long.parseLong(dataBean.getPkId()));
                                }
                            } catch (Exception e)
                            {
                                AppLogger.engine(TAG23, "handleRoomMessage- vc : 645 e = " + e);
                            }

                            if (vcOppositeBean != null)
                            {
                                startVoiceConnect(vcOppositeBean);
                            } else
                            {
                                AppLogger.engine(TAG23, "handleRoomMessage- vc : 645 oppositeInfo is null");
                            }

                        }
                    }
                }
                break;
            case 10002:
                // Leaves the second channel and clears opponentInfo. The first-channel link stays
                // up.
                onDisconnect();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 设置外接对端房间的远端音频流
     *
     * @param mute true/false : 对端房间流静音/不静音
     */
    @Override
    public int setAudioRoute(boolean mute)
    {
        // Returns -1 when there is no engine; otherwise it returns the engine's result code, which
        // is also logged.
        if (engine == null)
        {
            AppLogger.engine(TAG23,
                    "setVCConnectOppositeRoomMuteStatus mEngine is null, "
                            + "return, isMute = " + mute
            );
            return -1;

        }
        // 传递所有麦上用户的uid 避免静音所有远端音频时被波及
        int ret = engine.muteAllRemoteAudioStreams2(mute, getOnMicsUid());
        AppLogger.engine(TAG23,
                "setVCConnectOppositeRoomMuteStatus isMute = " + mute + ", cede = " + ret);
        return ret;
    }

    @Override
    public void onVcUserLeft(DataVCOppositeInfo oppositeInfo)
    {
        // Starts a PK voice connect for the given opponent through
        // ViewerMicPKVoiceConnectPresenter, and a null opponent is ignored.
        if (oppositeInfo == null)
        {
            return;
        }
        // A repeat call with the same pkId as the current opponentInfo is dropped, so the same PK
        // is not started twice. onDisconnect and onRelease clear opponentInfo, and after that the
        // same pkId is accepted again.
        if (opponentInfo != null && opponentInfo.getPkId() == oppositeInfo.getPkId())
        {
            return;
        }
        if (engine == null || !engine.isAudioMixingJoined())
        {
            AppLogger.engine(TAG23, "startPKVoiceConnect: mEngine = "
                    + (engine != null && engine.isAudioMixingJoined()));
            return;
        }

        this.opponentInfo = oppositeInfo;

        // The PK presenter is created once and then reused, and its callback passes string
        // resource ids to showToast5. onRelease only stops it, while onMicStatus stops it and
        // drops it.
        if (pkPresenter == null)
        {
            pkPresenter = new ViewerMicPKVoiceConnectPresenter(new Function1<Integer, Unit>()
            {
                @Override
                public Unit invoke(Integer t)
                {
                    showToast5(t);
                    return null;
                }
            });
        }

        pkPresenter.startPKVoiceConnect(engine, oppositeInfo);
    }

    @Override
    public void onRelease()
    {
        // Clears the opponent and stops any PK connect. It does not leave the second channel;
        // onDisconnect does that.
        opponentInfo = null;
        if (pkPresenter != null)
        {
            pkPresenter.stopPKVoiceConnect();
        }
    }

    // 主播加入了第二频道
    @Override
    public void onHostJoinSecondChannel()
    {
        // Applies the mute saved by setMicMuted one time and then clears the flag. When the flag
        // is false, the opponent room's audio is left as it is.
        if (restoreOpponentMuted)
        {
            AppLogger.engine(TAG23, "updateOpponentRoomMuteStatus host join second channel, "
                    + "mute opposite room");
            setAudioRoute(true);
            restoreOpponentMuted = false;
        }
    }

    /**
     * 检测是否还在连麦中
     */
    @Override
    public boolean isMicOn()
    {
        // Reports the engine's isJoined state, not isAudioMixingJoined, and returns false when
        // there is no engine.
        if (engine != null)
        {
            boolean hasAcrossRoom = engine.isJoined();
            AppLogger.engine(TAG23, "isEngineInVoiceConnected- hasAcrossRoom:" + hasAcrossRoom);
            return hasAcrossRoom;
        }
        AppLogger.engine(TAG23, "isEngineInVoiceConnected: mEngine is null");
        return false;
    }

    @Override
    public void setMicMuted(boolean isMute)
    {
        // 保存需要恢复的对端房间静音状态
        AppLogger.engine(TAG23,
                "setRestoreOpponentRoomMuteStatus mRestoreOpponentMuteStatus == isMute = "
                        + isMute);
        // Only stores the wanted state, and the mute itself is applied in onHostJoinSecondChannel.
        restoreOpponentMuted = isMute;
    }

    /**
     * 加入房间token 有效期即将过期
     */
    @Override
    public void onRoomTokenWillExpire()
    {
        // joinParam is set by requestRoomToken, and without it there is no room id to renew the
        // token for.
        if (joinParam == null)
        {
            AppLogger.engine(TAG23, "onRoomTokenWillExpire: reference is null");
            return;
        }

        // 获取房间TOKEN 更新引擎TOKEN
        AgoraEngineHelper.getInstance().queryAgoraRoomToken2(getPageName3(), joinParam.roomId,
                3,
                new AgoraEngineHelper.AgoraTokenCallback() {
                    @Override
                    public void onError(Throwable throwable)
                    {
                        AppLogger.engine(TAG23, "onRoomTokenWillExpire: renewToken ");
                    }

                    @Override
                    public void onSuccess(DataAgoraRoomToken token)
                    {
                        // The stored param is updated together with the engine, so joinParam keeps
                        // the token and channel uid that are currently in use.
                        if (joinParam != null)
                        {
                            joinParam.token = token.getToken();
                            joinParam.channelUid = token.getIntUid();
                        }

                        // 更换当前引擎token
                        if (engine != null)
                        {
                            engine.renewToken(token.getToken());
                        } else
                        {
                            AppLogger.engine(TAG23, "onRoomTokenWillExpire: "
                                    + "renew Token mEngine is null");
                        }
                    }

                });
    }

    @Override
    public void setMuted(boolean isMute)
    {
        // Mutes or unmutes the local audio, and without an engine it only writes a log line.
        if (engine != null)
        {
            engine.setAudioMute(isMute);
        } else
        {
            AppLogger.engine(TAG23, "muteEngineVoice: refer is null");
        }
    }

    @Override
    public void onDisconnect()
    {
        // 离开第二频道
        if (engine != null)
        {
            // Clearing opponentInfo after leaving makes onSecondRoomTokenWillExpire a no-op and
            // lets onVcUserLeft accept the same pkId again.
            engine.leaveSecondChannel();
        }

        opponentInfo = null;
    }

    /**
     * 麦序查询
     *
     * @param listQuery 麦序查询结果
     */
    @Override
    protected void onMicListQuery(@NotNull DataMicListQuery listQuery)
    {
        // A non-null communicate entry is taken as the host being on mic. The list is compared
        // with the previous one before the local user is checked.
        DataMicBean micInfo = listQuery.getUserCommunicateResp();
        if (micInfo != null)
        {
            List<DataMicBean> newMicList = listQuery.getUserCommunicateRespList();
            updateMicList(newMicList, micList);

            // 新麦序列表为空 或者 新麦序中不包含本地uid 都认为本地用户已经下麦
            boolean selfHangup = newMicList == null || !newMicList.contains(selfMicBean);

            if (selfHangup)
            {
                onTalkState(2);
            }

            // The uid map is rebuilt from the host entry and the new list, on the same engine
            // object even after onTalkState has run.
            if (newMicList != null)
            {
                // 记录标识 用来区分uid和mic状态
                AgoraEngineManager localEngine = this.engine;
                if (localEngine != null)
                {
                    localEngine.setIntUidMap(collectMicIds(micInfo, newMicList));
                }
            }
        } else
        {
            // 主播麦为空 关闭连麦流程, 同时没有人上麦无用户说话，所以此时设置ids为空是必要的
            onTalkState(1);
            // A missing host entry ends the talk, and collectMicIds is given two nulls so the
            // engine's uid map is emptied.
            AgoraEngineManager localEngine = this.engine;
            if (localEngine != null)
            {
                localEngine.setIntUidMap(collectMicIds(null, null));
            }
        }
    }

    @Override
    public void onEngineEvent(int newStatus)
    {

    }

    @Override
    public void onJoinSecondChannelFail(int type)
    {
        // The second-channel failure type is reported as error_code in viewer_vc_error, so the
        // logged reason and the report carry the same number.
        showToast5(R.string.connect_voice_mic_fail_retry);
        AppLogger.engine(TAG23, "onJoinSecondChannelFail: type = " + type);
        reportVcError(type, "onJoinSecondChannelFail");
    }

    /**
     * 拿到Token，加入频道，继承自父类
     *
     * @param token 数据实体，其中包含Token信息
     * @param param 房间参数，对Token的补充
     */
    @Override
    protected void onTokenReady(@NonNull DataAgoraRoomToken token,
                                @NonNull JoinRoomParam param)
    {
        AppLogger.engine(TAG23, "--3-1-- hasGotToken");
        // Fills in the token and the int channel uid before the join. Without an engine the mic
        // flow fails at this step.
        if (engine != null)
        {
            // 填充Token信息
            param.token = token.getToken();
            param.channelUid = token.getIntUid();
            // 底层加入频道
            AppLogger.engine(TAG23, "--4-- join channel intUid: " + token.getIntUid());
            // A nonzero return code from joinChannel fails the flow at once and shows a toast.
            // With 0, the flow waits for the join callbacks.
            int code = engine.joinChannel(param);
            if (code != 0)
            {
                showToast5(R.string.connect_voice_mic_fail_retry);
                onMicFailed("--4-2-- join channel result error code: " + code);
            }
        } else
        {
            onMicFailed("--3-2-- mEngine is null");
        }
    }

    @Override
    public void onEngineIdle()
    {
    }

    @Override
    public void onMicUidsChanged(List<String> members)
    {
        // The member list is passed to the parent's speaking-status update.
        updateSpeakingStatus(members);
    }

    @Override
    protected void onTokenError(String error)
    {
        // A failed token request fails the mic flow and shows the retry toast.
        onMicFailed("--3-3-- onGetTokenError " + error);
        showToast5(R.string.connect_voice_mic_fail_retry);
    }

    /**
     * 第二频道Token有效期即将过期
     */
    @Override
    public void onSecondRoomTokenWillExpire()
    {
        // The token is renewed for the opponent room id stored by startVoiceConnect or
        // onVcUserLeft. A failed request is only logged, and the current token is not replaced.
        if (opponentInfo == null)
        {
            AppLogger.engine(TAG23, "onSecondRoomTokenWillExpire: mVCOppositeHost is null");
            return;
        }

        // 重新获取第二频道token并告知engine
        AgoraEngineHelper.getInstance().queryAgoraRoomToken2(getPageName3(), opponentInfo.getOpponentItemId(), 3,
                new AgoraEngineHelper.AgoraTokenCallback()
                {
                    // The new token is passed to the engine as the second-channel token, not as
                    // the first-channel token.
                    @Override
                    public void onSuccess(DataAgoraRoomToken token)
                    {
                        // 更换当前第二频道引擎token
                        if (engine != null)
                        {
                            engine.renewSecondChannelToken(token.getToken());
                        } else
                        {
                            AppLogger.engine(TAG23, "onSecondRoomTokenWillExpire: "
                                    + "renewSecondChannelToken mEngine is null");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable)
                    {
                        AppLogger.engine(TAG23, "onSecondRoomTokenWillExpire: "
                                + "renewSecondChannelToken failure");
                    }
                });
    }

    /**
     * 数据完整性检测恢复
     */
    @Override
    public void onTalkError()
    {
        // 引擎为空 忽略
        if (engine == null)
        {
            // Restore check. Only when an engine exists, the first channel is not joined and no
            // mic setup is running does this rebuild the start data and rerun onStartTalk. A
            // missing engine or a channel already joined are reported as failures.
            onMicFailed("--MicSync-1-- mEngine is null");
        }
        // 如果engine已经是连麦状态，则不进行操作
        else if (engine.isAudioMixingJoined())
        {
            onMicFailed("--MicSync-2-- mic already connected");
        }
        // 建立连麦连接中不进行处理
        else if (!isConnectingMic)
        {
            AppLogger.engine(TAG23, "--MicSync-3-- restore mic");
            // 恢复麦位数据
            DataStartTalk data = new DataStartTalk();
            // The rebuilt start data holds only micUid and the room id as a string, and
            // onStartTalk reads nothing else on its path.
            data.micUid = micUid;
            data.roomId = String.valueOf(getRoomId2());
            onStartTalk(data);
        } else
        {
            AppLogger.engine(TAG23, "--MicSync-4-- viewer is connecting mic");
        }
    }

    @Override
    public void onJoinChannelInvalidChannelName(int reason)
    {
        // Fails the mic flow without a toast, unlike the other join failure callbacks.
        onMicFailed("--4-6-- join Channel invalid channel name");
    }

    @Override
    public void onJoinSecondChannelSuccess(String channel, int uid, int elapsed)
    {
        AppLogger.engine(TAG23, "onJoinSecondChannelSuccess: channel = " + channel
                + " , uid = " + uid
                + " , elapsed = " + elapsed);

        // Marks the end of the voice connect that reportVcStart started, with the elapsed time
        // between them.
        reportVcSucceed();
    }

    @Override
    public void onTalkEnd()
    {
        // Clears the callback on the inherited handler. onTalkState calls this after the engine
        // has been destroyed.
        handler.setCallback(null);
    }

    @Override
    protected void onMicError(String msg)
    {
        // Reporting the mic-up step failed after the channel join, so the channel is left before
        // the failure is recorded.
        if (engine != null)
        {
            // 离开频道
            engine.leaveChannel();
        } else
        {
            AppLogger.engine(TAG23, "onReportMicUpFail: level channel engine is null");
        }

        // The step label is added to the message, so the failure report shows which stage failed.
        onMicFailed("--5-2--" + msg);
        showToast5(R.string.connect_voice_mic_fail_retry);
    }

    @Override
    protected void onMicUp(long micUid)
    {
        // Mic-up success. Clearing isConnectingMic first lets onTalkError act again later, and the
        // polling and heartbeat run with the id that was passed in.
        AppLogger.engine(TAG23, "--5-1-- upMic success");
        // 已经加入连麦 设置状态值
        isConnectingMic = false;
        // 开始麦序查询
        startMicListQuery(micUid);
        // setTalkMuted(false) then builds the host's remote preview, and baseEngine, if present,
        // is told about the success and its restore object starts the voice-connect sync polling.
        startHeartBeat(micUid);
        // 上麦成功
        LiveSdkDelegate.getInstance().onViewerConnectMicSucceed();
        // 打开直播视频
        setTalkMuted(false);
        if (baseEngine != null)
        {
            baseEngine.onViewerStartTalkSuccess();
            EngineStateSync rest = baseEngine.getEngineRestore();
            if (rest != null)
            {
                rest.rollPollingSyncVc(getRoomId2());
            }
        }
        // Reports success with the time since onStartTalk set micStartTime, and then resets
        // micStartTime to 0.
        reportMicSucceed(micUid);
    }
}
