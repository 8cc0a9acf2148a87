/*
 * Connects the UGo voice engine to the live room. It sends room commands to the engine from
 * UGoEngine.getInstance(): entering and leaving rooms, mic keys, muting and video encoding. Engine
 * results are posted through messageHandler so the presenter and room page act on them there.
 * Mic-seat state lives in three maps: roleToUid and onMicBeans are rebuilt from each on-mic
 * snapshot, and pendingMicBeans holds approved requests until UGo returns a key or times out. A
 * self-rescheduling handler message polls the engine for the mic list, with the host or viewer
 * code chosen by paused, and onMicStatus tears down the engine, widget, caches and flags in a
 * fixed order.
 */
package com.solrino.room.core.engine.ugo;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.appinit.AppResources;
import app.log.AppLogger;
import app.time.PluralUtils;
import account.ServiceHub;

import com.gl.softphone.AudioPlayer;
import com.gl.softphone.UGoAPIParam;
import com.gl.softphone.UGoManager;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.PingUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataMicMuteResult;
import com.solrino.room.R;
import com.solrino.room.core.LiveConstant;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.LiveChatFactory;
import com.solrino.room.core.data.DataVCOppositeInfo;
import com.solrino.room.core.engine.agora.EngineStateSync;
import com.solrino.room.core.engine.base.EngineEventCallback;
import com.solrino.room.core.engine.base.TalkEventCallback;
import com.solrino.room.core.engine.base.BaseEnginePresenter;
import com.solrino.room.core.engine.base.bean.DataStartTalk;
import com.solrino.room.core.engine.base.bean.DataUgoOnMic;
import com.solrino.room.core.engine.base.bean.JoinRoomParam;
import com.solrino.room.core.video.LiveHostWidget;
import com.solrino.room.createlive.expenses.LiveStartInfo;
import com.solrino.room.createlive.expenses.LiveStatsReporter;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.manager.RoomPicAndVideoManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataMicBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;
import org.webrtc.voiceengine.AudioDeviceManager;

/**
 * Implements three callback interfaces so that one object receives UGo engine events, generic
 * engine events and talk events. Engine calls below are guarded by a null check because engine can
 * be absent (no-arg constructor) or released.
 */
public class UgoPresenter extends BaseEnginePresenter implements UgoEngineCallback, EngineEventCallback,
    TalkEventCallback {
    private static final String TAG = "UgoPresenter";

    public static final int WHAT_SET_MIC_LIST = 1;
    /** 主播轮询麦上用户 **/
    public static final int WHAT_QUERY_HOST_MIC = 2;
    /** 观众轮询麦上用户 **/
    public static final int WHAT_QUERY_VIEWER_MIC = 3;

    /**
     * Set by the full constructor and set to null by releaseEngine. After release,
     * engine-dependent methods only log and return.
     */
    protected UGoEngine engine;

    /**
     * Created by createLocalView and cleared by onResume. Methods that need it log and return
     * while it is null, except isPublishing, which then reports true.
     */
    private LiveHostWidget captureWidget;

    /** 主播轮询麦上用户的消息 **/
    private final int hostQueryCode = 2;
    /** 观众轮询麦上用户的消息 **/
    private final int viewerQueryCode = 3;

    /** 轮询间隔 **/
    protected final long queryIntervalMillis = 1000;
    /**
     * Maps a non-zero UGo seat role to its uid, rebuilt on every onUgoMicAdded.
     * collectSpeakingUids reads volume slot i as role i + 1, and notifyRoomNumberLimit uses the
     * map size as the count in its toast.
     */
    protected Map<Integer, String> roleToUid = new HashMap<>();
    /**
     * Holds on-mic users other than the room owner, keyed by uid. A new HashMap copy is what gets
     * posted, so clearing this map later does not empty what the presenter receives.
     */
    private Map<String, DataMicBean> onMicBeans = new HashMap<>();
    /** 用户id与上麦申请bean关联存放，用于超时时查出 userId 上报埋点 **/
    protected Map<String, DataMicBean> pendingMicBeans = new HashMap<>();
    /**
     * When true, the next poll tick queries the engine at once instead of waiting for queryCounter
     * to pass 30. Mic-change events and start/stop of polling set it.
     */
    protected boolean needQueryMicList = true;
    /**
     * Counts poll ticks since the last query. With a 1000 ms interval, a query is forced on tick
     * 31 (about every 31 s) when nothing asked for one sooner.
     */
    protected int queryCounter = 0;
    /**
     * Set by reportMicStart and reset to 0 after each success report or batch of fail reports.
     */
    private long micRequestStartTime;
    /**
     * Set true by onRoomReady and reset by onMicStatus. onUgoMessage starts AudioPlayer only while
     * this is false.
     */
    private boolean recordingPaused;
    /**
     * Armed by onUgoLeave when paused, and consumed once by onUgoState to choose between an
     * immediate retry and a dialog.
     */
    private boolean hangUpRetryPending;
    /**
     * When true, the next onPause clears it and re-joins with getLiveEngineParams, so each armed
     * retry runs at most once.
     */
    private boolean autoRetry;
    static {
        // Runs once when the class is loaded, so the UGo log file is configured before any
        // instance exists or any engine call is made.
        initUGoLogFile();
    }

    // 是否正在请求连麦状态的接口
    private boolean voiceSwitchRequesting = false;

    /** 上报消息 event_id **/
    private static final String EVENT_HOST_MIC_START = "host_mic_start";
    private static final String EVENT_HOST_MIC_SUCCESS = "host_mic_succeed";
    private static final String EVENT_HOST_MIC_FAIL = "host_mic_fail";

    /**
     * Passes nulls to the base class and leaves engine null, so every guarded engine call on such
     * an instance only logs.
     */
    public UgoPresenter() {
        super(null, null);
    }

    /**
     * The engine is always fetched, but this presenter becomes its listener only for
     * videoRendererFlag 1 or 2. With any other flag, setListener(this) is not called.
     */
    public UgoPresenter(LiveRoomView liveRoomView, LiveRoomPresenter liveRoomPresenter, int videoRendererFlag) {
        super(liveRoomView, liveRoomPresenter);
        engine = UGoEngine.getInstance();
        if (videoRendererFlag == 1 || videoRendererFlag == 2) {
            engine.setListener(this);
        }
    }

    /**
     * 上报上麦事件的公共参数
     */
    @NonNull
    private HashMap<String, String> buildMicEventParams(DataMicBean dataMicBean) {
        // room_id and functype are added only when room info exists, and communicateId only for a
        // non-null bean. With both missing, an empty map is returned and the event is still sent.
        HashMap<String, String> eventParams = new HashMap<>(4);
        DataLiveRoomInfo dataLiveRoomInfo = getDataLiveRoomInfo();
        if (dataLiveRoomInfo != null) {
            eventParams.put("room_id", String.valueOf(dataLiveRoomInfo.getRoomId()));
            eventParams.put("functype", String.valueOf(dataLiveRoomInfo.getFuncType()));
        }
        if (dataMicBean != null) {
            eventParams.put("communicateId", String.valueOf(dataMicBean.getCommunicateId()));
        }
        return eventParams;
    }

    /**
     * 获取正在说话的用户uid列表
     */
    @NonNull
    private List<String> collectSpeakingUids(int[] volume, boolean excludeSelf) {
        // A volume entry of 1 marks a speaking slot, and slot i is looked up as role i + 1.
        // Example: volume {1,0,1} with roleToUid {3 -> "88"} and excludeSelf false gives
        // [accountId, "88"]. Slot 0 has no role 1, so the own id fills in; slot 2 maps through
        // role 3.
        List<String> speakingUidList = new ArrayList<>();
        for (int i = 0; i < volume.length; i++) {
            if (volume[i] == 1) {
                String uid = roleToUid.get(i + 1);
                if (uid != null) {
                    speakingUidList.add(uid);
                } else {
                    // Only an unmapped slot 0 falls back to the local accountId, and only when
                    // excludeSelf is false. Unmapped higher slots are dropped.
                    if (i == 0 && !excludeSelf) {
                        speakingUidList.add(String.valueOf(accountId));
                    }
                }
            }
        }
        return speakingUidList;
    }

    /**
     * Makes sure the log directory path ends with the platform separator; for example, "/x/ulog"
     * becomes "/x/ulog/". The return value of pub_UGoSetLogFile is only logged, so a failed setup
     * does not stop class loading.
     */
    private static void initUGoLogFile() {
        UGoAPIParam.LogTracePara logTracePara = new UGoAPIParam.LogTracePara();
        // This level is overwritten by the later assignment before the call, so only the second
        // value reaches UGo.
        logTracePara.level = 4;
        String fileName = StoragePaths.getUlogSubDir();
        String endChar = File.separator;
        if (!fileName.endsWith(endChar)) {
            fileName += endChar;
        }
        AppLogger.calling("initUGoLogFile: UGo set log file path: " + fileName);
        logTracePara.path = fileName;
        logTracePara.level = 40964;
        logTracePara.tracelevel = 57348;
        int ret = UGoManager.getInstance().pub_UGoSetLogFile(logTracePara, 0);
        AppLogger.calling("initUGoLogFile: init log file finish, log_level: " + ret);
    }

    /**
     * Handles a successful viewer room entry. The JSON carries vflag; a video surface is created
     * only when it equals 1. The on-mic callback is posted in every case, and viewer polling
     * starts only when a presenter exists.
     */
    private void handleViewerEnterRoomSucceed(String obj) {
        AppLogger.calling("onViewerEnterRoomSucceed- param: " + obj);
        int vflag = 0;
        try {
            JSONObject json = new JSONObject(obj);
            // getInt throws on a missing or non-numeric key or bad JSON. The empty catch then
            // leaves vflag at 0, so no video surface is made.
            vflag = json.getInt("vflag");
        } catch (Exception e) {
        }
        AppLogger.calling("shortVideo on viewer connect mic, create surfaceView and destory UxVideoView, vflag="+vflag);
        if(vflag == 1){
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    AppLogger.calling("createEngineVideoSurfaceView connection mic success，center engine and create engine video surfaceView");
                    // Passing false makes setTalkMuted create a fresh 960x540 video surface
                    // instead of recreating the existing one.
                    setTalkMuted(false);
                }
            });
        }
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                LiveSdkDelegate.getInstance().onViewerConnectMicSucceed();
            }
        });

        // The viewer poll loop's first tick fires one queryIntervalMillis later. From then on,
        // handleEngineMessage reschedules it until stopQueryOnMicList removes it.
        if (presenter != null) {
            // 开始查询当前麦位的其他人
            messageHandler.sendEmptyMessageDelayed(viewerQueryCode, queryIntervalMillis);
            presenter.onViewerStartTalkSuccess();
        }
    }

    /**
     * 轮询 UGo 最新麦上 uid 列表
     */
    private void queryMicList() {
        // Each tick increments the counter, and a query happens when needQueryMicList is set or
        // the counter exceeds 30. Both are reset even if engine is null, so the null log repeats
        // only once per window.
        queryCounter++;
        if (queryCounter > 30 || needQueryMicList) {
            if (engine != null) {
                engine.queryLive();
            } else {
                AppLogger.calling("queryMicList: engine is null");
            }
            queryCounter = 0;
            needQueryMicList = false;
        }
    }

    /**
     * A uid that does not parse as a long is sent with target id 0 rather than dropped. Nothing is
     * sent while presenter is null.
     */
    private void sendC2CMessage(int what, String uid, String content) {
        if (presenter != null) {
            long targetId;
            try {
                targetId = Long.parseLong(uid);
            } catch (Exception e) {
                targetId = 0;
                AppLogger.calling("sendCustomMessageC2C: mUid " + e.getMessage());
            }
            presenter.sendCustomMessageC2C(what, targetId, content);
        } else {
            AppLogger.calling("sendCustomMessageC2C: C2C message presenter is null");
        }
    }

    @Override
    public void setMuted(boolean mute) {
        if (engine != null) {
            engine.setMixScaleWithMic(!mute);
        } else {
            AppLogger.calling("muteEngineVoice: reference is null");
        }
    }

    @Override
    public boolean isMicEnabled() {
        return false;
    }

    @Override
    public LiveHostWidget getVideoView() {
        if (captureWidget == null) {
            AppLogger.calling("getCaptureWidget: mCaptureWidget is null");
            return null;
        }
        return captureWidget;
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public void onResume() {
        // Stops encoding, resets engine audio and drops the widget, but only when both widget and
        // engine exist. If engine is null, the widget stays referenced and encoding is untouched.
        if (captureWidget == null) {
            AppLogger.calling("stopPubUgoVideoLiveStream: mCaptureWidget is null");
            return;
        }
        if (engine == null) {
            AppLogger.calling("stopPubUgoVideoLiveStream: mEngine is null");
            return;
        }
        captureWidget.stopEncoding();
        engine.resetAudioAfterExit();
        captureWidget = null;
    }

    @Override
    public void stopEngine() {
        if (captureWidget == null) {
            AppLogger.calling("switchCamera: mCaptureWidget is null");
        } else {
            captureWidget.toggleFrontCamera();
        }
    }

    @Override
    public void onPause() {
        AppLogger.calling("hostEnterRoomRetryReconnection , mAutoRetry:" + autoRetry);
        if (autoRetry) {
            autoRetry = false;
            joinRoom(getLiveEngineParams());
        }
    }

    @Override
    public void leaveRoom() {
        JoinRoomParam joinRoomParam = getLiveEngineParams();
        joinRoom(joinRoomParam);
        AppLogger.calling("hostEnterRoomRetryAfterErrorCallback : " + joinRoomParam);
    }

    @Override
    public void setTalkMuted(boolean fullScreen) {
        if (pageContext == null) {
            AppLogger.calling("startRemotePreview: mContext is null");
            return;
        }
        if (presenter == null) {
            AppLogger.calling("startRemotePreview: mLiveRoomPresenter is null");
            return;
        }
        if (fullScreen) {
            RoomPicAndVideoManager.getInstance().recreateVideoSurface(pageContext, presenter);
        } else {
            RoomPicAndVideoManager.getInstance().createVideoSurface(pageContext, presenter, 960, 540);
        }
    }

    @Override
    public void onVcUserLeft(DataVCOppositeInfo dataVCOppositeInfo) {
    }

    @Override
    public void onVcUserLeft() {
    }

    @Override
    public void onVcOppositeInfo(DataVCOppositeInfo dataVCOppositeInfo) {
    }

    @Override
    public void onVcOpposite(DataVCOppositeInfo dataVCOppositeInfo) {
    }

    @Override
    public void onVolumeIndication(Map<Long, Integer> speakers) {
    }

    @Override
    public synchronized void onUgoMicAdded(DataUgoOnMic dataUgoOnMic) {
        // Requests a fresh query on the next poll tick as well, so the list keeps following engine
        // changes.
        needQueryMicList = true;

        roleToUid.clear();
        List<DataUgoOnMic.InfoBean> infoList = dataUgoOnMic.getInfo();
        List<String> onMicUserUidList = new ArrayList<>();
        List<String> speakerList = new ArrayList<>();

        onMicBeans.clear();

        for (DataUgoOnMic.InfoBean infoBean : infoList) {
            if (infoBean.getRole() == 0) {
                speakerList.add(infoBean.getUid());
            } else {
                roleToUid.put(infoBean.getRole(), infoBean.getUid());
                DataLiveRoomInfo roomInfo = getDataLiveRoomInfo();
                // The room owner keeps a role mapping, so speaking detection still finds them, but
                // is left out of the on-mic uid list and beans.
                if (roomInfo != null && TextUtils.equals(infoBean.getUid(), String.valueOf(roomInfo.getUid()))) {
                    continue;
                }
                onMicUserUidList.add(infoBean.getUid());
                DataMicBean micBean = new DataMicBean();
                micBean.setId(Long.parseLong(infoBean.getUid()));
                micBean.setRole(infoBean.getRole());

                onMicBeans.put(infoBean.getUid(), micBean);
            }
        }

        notifyOnMicBeans(new HashMap<>(onMicBeans), onMicUserUidList, speakerList);
    }

    /**
     * Delivery depends on presenter still being non-null when the posted runnable runs. With a
     * null messageHandler, the snapshot is dropped silently.
     */
    protected void notifyOnMicBeans(Map<String, DataMicBean> onMicBeans, List<String> onMicUserUidList,
                                    List<String> speakerList) {
        if (messageHandler != null) {
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (presenter != null) {
                        presenter.getOnMicBeanSuccessFromUgo(onMicBeans, onMicUserUidList, speakerList);
                    }
                }
            });
        }
    }

    @Override
    public void onUgoConnect() {
        AppLogger.calling("onRoomNumberOutOfLimit: room limit");
        if (messageHandler != null) {
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyRoomNumberLimit();
                }
            });
        }
    }

    @Override
    public void onMicUserAdded(DataMicBean dataMicBean) {
        reportMicSucceed(dataMicBean);
    }

    @Override
    public void onHostAgreeConnect(@NotNull DataMicBean dataMicBean) {
        AppLogger.calling("onHostAgreeConnect micBean : " + dataMicBean);
        if (engine == null) {
            AppLogger.calling("onHostAgreeConnect: mEngine == null");
            return;
        }
        reportMicStart(dataMicBean);
        engine.requestTalkKey(String.valueOf(dataMicBean.getId()), dataMicBean.getPlatform());
        // 放入待处理缓存列表 UGo 返回key时处理
        pendingMicBeans.put(String.valueOf(dataMicBean.getId()), dataMicBean);
    }

    @Override
    public void onUgoDisconnect(String obj) {
        String strLimitTips =
            AppResources.getInstance().getContext().getString(R.string.live_tips_hang_up_time_out_host) + obj;
        if (paused) {
            ToastUtils.show4(strLimitTips);
        } else {
            LiveSdkDelegate.getInstance().setOnMic(false);
            strLimitTips = AppResources.getInstance().getContext().getString(R.string.live_tips_hang_up_time_out_viewer)
                + obj;
            ToastUtils.show4(strLimitTips);
            // 连麦时长到时挂断时，停止引擎
            if (engine != null) {
                engine.exitLiveRoom(35);
            }
            stopQueryOnMicList();

            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (presenter != null) {
                        presenter.viewerKickedoutResetUI();
                    }
                }
            });
        }
    }

    @Override
    public void onLeaveChannel() {
        // 开启查询麦上用户逻辑
        startQueryOnMicList();
    }

    @Override
    public void onRoomStateChanged(int state) {
        if (engine != null) {
            engine.changeAudioFxType(state);
        } else {
            AppLogger.calling("mEngine is null");
        }
    }

    @Override
    public void onTalkEnd() {
        // 停止查询麦上用户并清空缓存
        AppLogger.calling("viewerStopTalkReleaseData: stop query loop,clear mic list in memory");
        clearMicCaches();
        stopQueryOnMicList();
    }

    @Override
    public void previewVideo(Context context) {
        if (captureWidget == null) {
            AppLogger.calling("startPreview: mCaptureWidget is null");
            return;
        }
        captureWidget.addTextureView();
    }

    /**
     * The listener is cleared before teardown. A non-zero reasonCode exits the live room with that
     * code, while 0 destroys the engine; for example, releaseEngine(0) calls destroyEngine(0). The
     * engine reference is dropped either way.
     */
    protected void releaseEngine(int reasonCode) {
        if (engine != null) {
            engine.setListener(null);
            if (reasonCode != 0) {
                engine.exitLiveRoom(reasonCode);
            } else {
                engine.destroyEngine(reasonCode);
            }
            engine = null;
        }
    }

    @Override
    public void onStartTalk(@NonNull DataStartTalk dataStartTalk) {
        AppLogger.calling("viewerStartTalk = " + dataStartTalk.toString());

        if (engine != null) {
            boolean micEnable = false;
            if (presenter != null && presenter.isHasManageMicPermission() && presenter.isSupportedConnectMic()) {
                micEnable = true;
            }
            // 2: 观众进房
            engine.enterLiveRoom(2, micEnable, dataStartTalk.roomId,
                dataStartTalk.rtmpPushFlow, dataStartTalk.micKey);
        } else {
            AppLogger.calling("viewerStartTalk: mEngine == null");
        }
    }

    @Override
    public void onTalkStop() {
        RoomPicAndVideoManager.getInstance().stopShortVideo();
    }

    /**
     * 观众主动挂断
     */
    @Override
    public void onTalkState(int reasonCode) {
        AppLogger.calling("viewerStopTalk: reasonCode = " + reasonCode);
        if (engine != null) {
            engine.exitLiveRoom(30);
        } else {
            AppLogger.calling("viewerStopTalk: mEngine is null");
        }
    }

    @Override
    public void onTalkError() {
        // 重新开启查询麦上用户逻辑
        startQueryOnMicList();
    }

    @Override
    public void setMicMuted(boolean mute) {
    }

    @Override
    public void onRoomReady() {
        if (engine != null) {
            engine.exitLiveRoom(35);
            recordingPaused = true;
        } else {
            AppLogger.calling("pauseRecording mEngine is null");
        }
    }

    /**
     * 观众退出房间成功
     */
    @Override
    public void onUgoStart() {
        AppLogger.calling(
            "onViewerExitRoomSuccess: viewer initiative hungUp success isHost is " + paused + "@isOnMic is " + LiveSdkDelegate.getInstance().isOnMic());
        if (messageHandler != null) {
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (presenter != null) {
                        presenter.onViewerStopTalkSuccess();
                    }
                }
            });
        }
    }

    @Override
    public int setAudioRoute(boolean route) {
        return -1;
    }

    @Override
    public void onUgoNotice(String obj) {
        if (roomPage != null) {
            Message msg = Message.obtain();
            msg.obj = obj;
            msg.what = WHAT_SET_MIC_LIST;
            messageHandler.sendMessage(msg);
        }
    }

    @Override
    protected void handleEngineMessage(Message msg) {
        switch (msg.what) {
            case WHAT_QUERY_HOST_MIC:
                queryMicList();
                messageHandler.sendEmptyMessageDelayed(hostQueryCode, queryIntervalMillis);
                break;
            case WHAT_QUERY_VIEWER_MIC:
                queryMicList();
                messageHandler.sendEmptyMessageDelayed(viewerQueryCode, queryIntervalMillis);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUgoAudio(int[] volume, boolean speaker) {
        // The speaking list is computed on the calling thread before posting, so the runnable uses
        // this snapshot even if roleToUid changes.
        List<String> finalSpeakingUidList = collectSpeakingUids(volume, speaker);

        if (presenter != null && messageHandler != null) {
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (presenter != null) {
                        // 正在说话的用户
                        presenter.updateOnMicUserSpeakingStatus(finalSpeakingUidList, 1);
                        presenter.updateOpponentSpeakerFromUgo2NumModel(speaker);
                    }
                }
            });
        }
    }

    @Override
    public void onUgoMessage(String obj) {
        AudioDeviceManager.getInstance().updateAudioRoutingPolicy(true);

        boolean inAvRoom = LiveSdkDelegate.getInstance().isInAvRoom();
        AppLogger.calling("onEnterEngineRoomSuccess- isInAvRoom:" + inAvRoom + " liveRoomPresenter" + presenter);
        if (paused) {
            if (presenter != null) {
                if (!inAvRoom) {
                    presenter.startLiveNow();
                }
                if (presenter.isLiving()) {
                    EngineStateSync engineRestore = presenter.getEngineRestore();
                    if (engineRestore != null) {
                        engineRestore.rollPollingSyncUgo(presenter.getRoomId(),
                            presenter.getHostId());
                    }
                }
            }
        } else {
            if (!LiveSdkDelegate.getInstance().isOnMic()) {
                handleViewerEnterRoomSucceed(obj);
            }
        }
        if (!recordingPaused) {
            AudioPlayer.getInstance().startPlayer(pageContext, 100);
            recordingPaused = false;
        }
    }

    @Override
    public void onMessage(String obj) {
        AppLogger.calling("hostHangUpViewer- micUid: " + obj);
        if (engine != null) {
            engine.hangUpMic2(obj);
        } else {
            AppLogger.calling("hostHangUpViewer: mEngine == null");
        }
    }

    @Override
    public void onStop() {
        if (captureWidget == null) {
            AppLogger.calling("startPubUgoVideoLiveStream: mCaptureWidget is null");
            return;
        }
        if (engine == null) {
            AppLogger.calling("startPubUgoVideoLiveStream: mEngine is null");
            return;
        }
        captureWidget.startEncoding();
        engine.createVideo();
    }

    @Override
    public void onUgoError(int code, String ugoErrorInfo) {
        if (presenter != null && paused) {
            presenter.onEnterAvRoomError(ugoErrorInfo);
            LiveStatsReporter.getInstance().reportLiveStart(pageContext,
                new LiveStartInfo.LiveStartInfoBuilder().fillFromRoomInfo(presenter.getDataLiveRoomInfo())
                    .setResult("2")
                    .setError("6", code, ugoErrorInfo)
                    .build());
        }
    }

    @Override
    public void onUgoRetry(int code, String ugoErrorInfo) {
        int stringResId = paused ? R.string.live_enter_room_error_host_code_54
            : R.string.live_enter_room_error_audience_code_54;
        if (stringResId != 0 && paused && presenter != null) {
            presenter.onEnterAvRoomError(
                AppResources.getInstance().getContext().getString(stringResId) + ugoErrorInfo);
            LiveStatsReporter.getInstance().reportLiveStart(pageContext,
                new LiveStartInfo.LiveStartInfoBuilder().fillFromRoomInfo(presenter.getDataLiveRoomInfo())
                    .setResult("2")
                    .setError("6", code, ugoErrorInfo)
                    .build());
        }
    }

    @Override
    public void onUgoLeave(String obj) {
        if (paused) {
            hangUpRetryPending = true;
        }
    }

    @Override
    public void onUgoState(int stateCode, String info) {
        if (presenter != null && hangUpRetryPending) {
            hangUpRetryPending = false;
            if (DensityUtils.isAppInBackground(AppResources.getInstance().getContext())) {
                // 在后台，不自动重新进房
                autoRetry = false;
                presenter.retryHungupTomeoutDialog(AppResources.getInstance().getContext().getString(
                    R.string.live_tips_hung_up_time_out_max) + info);
                setRoomState("host_network_error_reenteravroom");
            } else {
                autoRetry = true;
            }
            if (paused) {
                LiveStatsReporter.getInstance().reportLiveStart(pageContext,
                    new LiveStartInfo.LiveStartInfoBuilder().fillFromRoomInfo(
                        presenter.getDataLiveRoomInfo()).setResult("2").setError(
                            "6", stateCode, info).build());
            }
        }
    }

    @Override
    public boolean isPublishing() {
        if (captureWidget == null) {
            AppLogger.calling("isFrontCamera: mCaptureWidget is null");
            return true;
        }
        return captureWidget.isFrontCamera();
    }

    @Override
    public int getMicCount() {
        if (engine != null) {
            return engine.getInputSpeechLevel();
        }
        return 0;
    }

    @Override
    public boolean isConnected() {
        boolean inMicProgress = pendingMicBeans.size() > 0;
        AppLogger.calling("isInMicConnecting: mRequestMicNoKeyBeans.size():" + pendingMicBeans.size());
        return inMicProgress;
    }

    @Override
    public boolean isMicOn() {
        return false;
    }

    @Override
    public long getUgoHostId() {
        return getRoomId();
    }

    @Override
    public void destroy() {
    }

    /**
     * 连麦授权后从 UGo 拿到 Key
     */
    public void onMicKeyFromUgo(String uid, int key, int platform) {
        DataMicBean dataMicBean = pendingMicBeans.remove(uid);
        if (dataMicBean != null) {
            dataMicBean.setRequestTime(System.currentTimeMillis());
            if (presenter == null) {
                AppLogger.calling("getMicKeySuccessFromUgo: presenter is null");
                return;
            }
            presenter.putHostWaitingMicBeans(uid, dataMicBean);

            int hungUpDuration = presenter.getHangUpDuration();
            long targetId;
            try {
                targetId = Long.parseLong(uid);
            } catch (Exception e) {
                targetId = 0;
                AppLogger.calling("getMicKeySuccessFromUgo: uid parseLong exception, uid = " + uid);
            }
            if (targetId > 0) {
                presenter.sendImMessageByService(targetId, 530,
                    LiveChatFactory.buildSeatRoleMessage(key, platform, hungUpDuration, getUgoHostId()));
            }
        }
    }

    /**
     * Takes the same lock as onUgoMicAdded. pendingMicBeans is not touched here; the timeout and
     * room-limit paths clear it.
     */
    public synchronized void clearMicCaches() {
        if (roleToUid != null) {
            roleToUid.clear();
        }
        if (onMicBeans != null) {
            onMicBeans.clear();
        }
    }

    @Override
    public void startEngine() {
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onUgoReset() {
        if (!paused) {
            LiveSdkDelegate.getInstance().startPlayAgain();
        }
    }

    @Override
    public void stopPreview() {
        if (captureWidget == null) {
            return;
        }
        captureWidget.removeTextureView();
    }

    @Override
    public void onUgoClear() {
        needQueryMicList = true;
    }

    @Override
    public void onUgoStop() {
        AppLogger.calling("onHostGetMicKeyTimeOut: time out");
        if (messageHandler != null) {
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMicKeyTimeout();
                }
            });
        }
    }

    @Override
    public void switchCamera() {
        JoinRoomParam joinRoomParam = getLiveEngineParams();
        if (joinRoomParam != null) {
            joinRoom(joinRoomParam);
        } else {
            AppLogger.calling("liveEngineParams == null");
        }
        AudioDeviceManager.getInstance().updateAudioRoutingPolicy(true);
    }

    /**
     * Sets needQueryMicList so the first tick queries at once. A message is sent only when none
     * with that code is queued, which keeps one loop per role. paused selects the host or viewer
     * code.
     */
    public void startQueryOnMicList() {
        AppLogger.calling("startQueryOnMicList- mySelfUid: " + ServiceHub.getInstance().getAccountService().getAccountId());
        // 开启查询麦上用户逻辑
        if (messageHandler != null) {
            needQueryMicList = true;
            if (paused) {
                if (!messageHandler.hasMessages(hostQueryCode)) {
                    messageHandler.sendEmptyMessage(hostQueryCode);
                }
            } else {
                if (!messageHandler.hasMessages(viewerQueryCode)) {
                    messageHandler.sendEmptyMessage(viewerQueryCode);
                }
            }
        }
    }

    /**
     * Removes only the code that matches the current paused value. needQueryMicList is set, so a
     * later start queries at once.
     */
    public void stopQueryOnMicList() {
        AppLogger.calling("stopQueryOnMicList- mySelfUid: " + ServiceHub.getInstance().getAccountService().getAccountId());
        // 移除查询麦上用户逻辑
        if (messageHandler != null) {
            needQueryMicList = true;
            if (paused) {
                messageHandler.removeMessages(hostQueryCode);
            } else {
                messageHandler.removeMessages(viewerQueryCode);
            }
        }
    }

    @Override
    public void onMicStatus(int reasonCode) {
        // 停止主播/观众的麦上轮询
        stopQueryOnMicList();
        onTalkStop();

        if (captureWidget != null) {
            captureWidget.removeTextureView();
            captureWidget.removeFromParent();
            // Runs before releaseEngine because onResume returns early once engine is null. The
            // widget would then keep encoding and stay referenced.
            onResume();
        }
        releaseEngine(reasonCode);

        // 上麦列表清空掉
        clearMicCaches();
        needQueryMicList = true;

        queryCounter = 0;
        recordingPaused = false;

        // 退麦状态重置
        hangUpRetryPending = false;
        voiceSwitchRequesting = false;
        super.onMicStatus(reasonCode);
        AppLogger.calling("release: UgoPresenter release, releaseEngineCode = " + reasonCode);
    }

    @Override
    public View createLocalView(BaseActivity context, boolean front) {
        View view;
        if (context == null) {
            AppLogger.calling("createPreView: context is null");
            return null;
        }
        RoomPicAndVideoManager.getInstance().stopExternCapture();
        captureWidget = new LiveHostWidget(context, front);
        view = captureWidget.getView();
        return view;
    }

    @Override
    public void onRtcJoined(long roomId, long pkId, boolean isMicOn, long id, String targetNickname) {
        AppLogger.calling("hostSetVCOppositeRoomMuteStatus() roomId = " + roomId + ", pkId = " + pkId + ", isMicOn = "
            + isMicOn + ", id = " + id + ", targetNickname = " + targetNickname);
        if (voiceSwitchRequesting) {
            AppLogger.calling("hostSetVCOppositeRoomVoiceStatus: mIsRequestingVCOppositeVoiceSwitch is true");
            return;
        }
        voiceSwitchRequesting = true;
        ApiLiveModel.getDefault()
            .setRoomLineVoiceSwitch("Android_RoomFragment", pkId, isMicOn, id,
                LivePlayRoomManager.getInstance().getInterParamTag(),
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onFailure2(Throwable fail) {
                        voiceSwitchRequesting = false;
                        AppLogger.calling("hostSetRoomLineVoiceSwitchStatus() failure");
                    }

                    @Override
                    public void onSuccess(ResponseNoData data) {
                        voiceSwitchRequesting = false;
                        if (data != null) {
                            if (data.isSuccess()) {
                                if (!TextUtils.isEmpty(targetNickname)) {
                                    int resId = isMicOn ? R.string.live_voice_switch_status_open
                                        : R.string.live_voice_switch_status_close;
                                    getRoomPage().showToast(StringResUtil.getFormatString(resId, targetNickname));
                                }
                                if (presenter != null) {
                                    presenter.updateVoiceSwitchUIStatus(pkId, isMicOn, id);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 连麦超时，即主播调用连麦接口后 UGo 方未在指定时间内回调然后提示主播
     */
    public void handleMicKeyTimeout() {
        if (!isRoomPageDetached()) {
            if (pageContext != null) {
                String actTips = pageContext.getString(R.string.connect_voice_mic_fail_retry);
                // The key set is only read here; pendingMicBeans.clear() runs after the loop, so
                // the map is not changed during iteration.
                for (String key : pendingMicBeans.keySet()) {
                    getRoomPage().updateAnchorLevel(Long.parseLong(key));
                    DataMicBean dataMicBean = pendingMicBeans.get(key);
                    reportMicFail(dataMicBean, "get key time out");
                    // When a manager handled the request, the result goes to that manager as a C2C
                    // message. Otherwise the host sees the retry toast.
                    if (dataMicBean != null && dataMicBean.isManagerHandleMic(accountId)) {
                        // 管理员处理观众连麦申请
                        AppLogger.calling("host query the mic viewer who the manager handle fail get key time out, mic id : "
                            + dataMicBean.getId()
                            + " manager id : " + dataMicBean.getHandleId());
                        sendC2CMessage(1,
                            String.valueOf(dataMicBean.getHandleId()),
                            LiveChatFactory.buildConnectMicResultMessage(
                                dataMicBean.getId(), getRoomId(), false, actTips,
                                dataMicBean.getType()));
                    } else {
                        getRoomPage().showToast(actTips);
                    }
                    if (presenter != null) {
                        presenter.hostOrManagerAgreeMicConnFail(Long.parseLong(key));
                    }
                }
                getRoomPage().hideCartPanel();
            }
        }
        // Zeroed even when the page is detached, so a later report does not measure from this
        // request's start.
        micRequestStartTime = 0;
        // 清空缓存
        pendingMicBeans.clear();
    }

    @Override
    public void onNetworkQuality(int realEngineCode) {
        AppLogger.calling("hostExitMic: stop query code: " + realEngineCode);
        stopQueryOnMicList();
    }

    /**
     * 房间人数达到上限，取消正在等待中的连麦申请
     */
    public void notifyRoomNumberLimit() {
        if (!isRoomPageDetached() && pageContext != null) {
            for (String key : pendingMicBeans.keySet()) {
                getRoomPage().updateAnchorLevel(Long.parseLong(key));
                DataMicBean dataMicBean = pendingMicBeans.get(key);
                reportMicFail(dataMicBean, "room number limit");
            }
            getRoomPage().showToast(PluralUtils.getQuantityStringInt(pageContext, R.plurals.upper_room_number_limit_des,
                roleToUid.size(), roleToUid.size()));
        }

        micRequestStartTime = 0;
        // 清空缓存
        pendingMicBeans.clear();
    }

    @Override
    public void enableSpeaker(boolean enabled) {
        if (engine != null) {
            engine.enableMonitor(enabled);
        } else {
            AppLogger.calling("mEngine is null");
        }
    }

    @Override
    public void onUserMuteChanged(long uid, boolean mute) {
        if (engine != null) {
            engine.muteViewer(uid, mute ? LiveConstant.ENGINE_OPERATE_CLOSE_MIC : LiveConstant.ENGINE_OPERATE_OPEN_MIC);
        }
    }

    @Override
    public void onUgoMuteResult(DataMicMuteResult dataMicMuteResult) {
        if (paused) {
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (dataMicMuteResult == null || dataMicMuteResult.getInfo() == null || getRoomPage() == null
                        || getRoomPage().isDetached()) {
                        return;
                    }
                    getRoomPage().setMicMuteInfos(dataMicMuteResult.getInfo());
                }
            });
        }
    }

    @Override
    public void onUgoRelease() {
        LiveSdkDelegate.getInstance().autoPlayNextMusic();
    }

    @Override
    public void onHostSpeakerStateChange(List<String> speakers) {
        if (presenter != null) {
            presenter.onHostSpeakerStateChange(speakers);
        }
    }

    @Override
    public void joinRoom(JoinRoomParam joinRoomParam) {
        AppLogger.calling("hostEnterRoom: room info: " + joinRoomParam);
        if (joinRoomParam == null) {
            return;
        }

        if (engine != null) {
            // 1: 主播进房
            engine.enterLiveRoom(1, true, String.valueOf(joinRoomParam.roomId),
                joinRoomParam.pushRtmpUrl, 0);
        } else {
            AppLogger.calling("hostEnterRoom: mEngine == null");
        }
    }

    /**
     * 设置房间状态
     */
    @Override
    public void setRoomState(String state) {
        if (engine == null) {
            return;
        }
        // 直播间状态打点
        PingUtil.pingHostAsync(state, engine.getWorkingMgw());
    }

    /**
     * micRequestStartTime is not reset here, and if no start was recorded (value 0), consume_time
     * is the raw current epoch time in milliseconds.
     */
    private void reportMicFail(DataMicBean dataMicBean, String reason) {
        HashMap<String, String> params = buildMicEventParams(dataMicBean);
        // Example: a start at 1000 ms and a report at 3500 ms give consume_time 2500. The start is
        // zeroed once all pending fails are reported, and overlapping requests share the one timestamp.
        long micConsumeTime = System.currentTimeMillis() - micRequestStartTime;
        params.put("consume_time", String.valueOf(micConsumeTime));
        params.put("error_msg", reason);
        AnalyticsManager.getInstance().createEventBuilderForPage(pageContext, "default", EVENT_HOST_MIC_FAIL).setEventType(
            "8").setParams(params).send();
    }

    /**
     * Each new request overwrites the start time, so the next success or fail report measures from
     * the latest approval.
     */
    private void reportMicStart(DataMicBean dataMicBean) {
        // 记录主播连麦请求开始时间
        micRequestStartTime = System.currentTimeMillis();
        HashMap<String, String> params = buildMicEventParams(dataMicBean);
        AnalyticsManager.getInstance().createEventBuilderForPage(pageContext, "default", EVENT_HOST_MIC_START).setEventType(
            "8").setParams(params).send();
    }

    /**
     * Measures from the latest start and then zeroes it. For example, a start at 5000 ms and
     * success at 6200 ms give consume_time 1200.
     */
    private void reportMicSucceed(DataMicBean dataMicBean) {
        HashMap<String, String> params = buildMicEventParams(dataMicBean);
        long micConsumeTime = System.currentTimeMillis() - micRequestStartTime;
        params.put("consume_time", String.valueOf(micConsumeTime));
        micRequestStartTime = 0;
        AnalyticsManager.getInstance().createEventBuilderForPage(pageContext, "default", EVENT_HOST_MIC_SUCCESS).setEventType(
            "8").setParams(params).send();
    }

    @Override
    public void onUgoBind(final String uid, final int key, final int platform) {
        AppLogger.calling(
            "onHostGetMicKeySuccessFromUgo: uid = " + uid + ", key = " + key + ", platform = " + platform);
        if (messageHandler == null) {
            AppLogger.calling("onHostGetMicKeySuccessFromUgo: mHandler is null");
            return;
        }
        if (paused) {
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    onMicKeyFromUgo(uid, key, platform);
                }
            });
            AppLogger.calling(
                "startQueryOnMicList- mySelfUid:" + ServiceHub.getInstance().getAccountService().getAccountId());
            messageHandler.removeMessages(hostQueryCode);
            messageHandler.sendEmptyMessageDelayed(hostQueryCode, queryIntervalMillis);
        }
    }

}
