/*
 * Wraps a single RTC engine instance for a live room: it creates and configures the engine, joins
 * a main channel and an optional second channel, and controls audio mixing, recording volume,
 * muting and camera preview. Engine callbacks from two event handlers become Message objects
 * posted to mHandler, and handleMessage then forwards them to the channel callback, event handler,
 * join listener or mic observer that is set. Volume reports are collected in mVolumeMap and
 * flushed as a list of speaking user ids. initEngine must run before most calls act, since each
 * method returns early or logs when mEngine is null, and destroy releases the engine and clears
 * the singleton so getInstance builds a fresh manager.
 */
package com.solrino.room.core.engine.agora;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.GsonUtil;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.data.DataVCOppositeInfo;
import com.solrino.room.core.engine.base.bean.JoinRoomParam;
import com.solrino.room.createlive.AgoraEngineHelper;
import com.solrino.room.manager.LiveMusicManager;
import com.solrino.room.network.data.DataAgoraRoomToken;

import app.appinit.AppResources;
import app.log.AppLogger;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.video.CameraCapturerConfiguration;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AgoraEngineManager implements Handler.Callback, AgoraEngine {

    private static final boolean DEBUG = false;

    private static final String TAG = "AgoraEngine";

    /**
     * Message codes posted from the engine callbacks to mHandler; handleMessage maps each code to
     * a single listener method.
     */
    private static final int MSG_JOIN_SUCCESS = 1;
    private static final int MSG_CONNECTION_LOST = 2;
    private static final int MSG_CONNECTION_RECONNECTING = 3;
    private static final int MSG_CONNECTION_RESTORED = 4;
    private static final int MSG_TOKEN_EXPIRED = 5;
    private static final int MSG_TOKEN_WILL_EXPIRE = 6;
    private static final int MSG_NETWORK_CHANGED = 7;
    private static final int MSG_RTC_STATS = 8;
    private static final int MSG_VOLUME_UPDATE = 9;
    private static final int MSG_SECOND_JOIN_SUCCESS = 10;
    private static final int MSG_SECOND_CONNECTION_CHANGED = 11;
    private static final int MSG_SECOND_TOKEN_WILL_EXPIRE = 12;

    /**
     * Shared instance; destroy sets it back to null, so the next getInstance call creates a new
     * manager with default field values.
     */
    private static AgoraEngineManager sInstance;

    private final Context mContext;

    /**
     * Set only by initEngine and cleared by destroy; nearly every public method checks it for null
     * and returns early or logs when it is missing.
     */
    private RtcEngineEx mEngine;
    private LeakSafeHandler mHandler;
    private AgoraEventCallback mChannelCallback;
    private AgoraEventHandler mEventHandler;
    private MicUidObserver mMicUidObserver;

    private boolean mIsCameraFront = true;
    private boolean inEarMonitoring;
    private boolean isVideoRoomType;
    /**
     * Data stream id, created lazily on first send; 0 means no stream has been created yet.
     */
    private int mDataStreamId;
    /**
     * Volume from the most recent local-user report (uid 0), returned by getLocalVolume and by
     * getVolume while muted.
     */
    private int localVolume;
    private boolean mIsJoined;
    private boolean mIsMuted;
    /**
     * Engine int uid of the remote party; remoteVolume is taken only from reports whose uid
     * matches it, and only when it is above 0.
     */
    private int remoteUid;
    private int remoteVolume;
    private JoinListener mJoinListener;
    private RtcConnection mSecondChannelConnection;
    private boolean mSecondChannelJoined;
    private JoinRoomParam mJoinRoomParam;
    /**
     * Raised by onUserJoined and lowered by onUserOffline; while it is 0 or below, volume reports
     * are not added to mVolumeMap and no flush happens.
     */
    private int mUserCount;
    /**
     * Maps engine int uids to long user ids; supplied by setIntUidMap and read under the same
     * monitor by findLongUid.
     */
    private SparseArray<Long> mIntUidMap;
    private AudioMixingCallback mMixingCallback;
    private boolean mEngineInitialized;
    /**
     * Cleared when onNetworkTypeChanged reports type 0, which makes onRtcStats report a delay of
     * -1 in place of the measured value.
     */
    private boolean mNetwork = true;
    /**
     * The two flags mark that a local report and a remote report have arrived since the last
     * flush; a flush needs both and resets both.
     */
    private boolean mIsAudioVolumeReady;
    private boolean mIsVolumeReady;
    /**
     * Collects the latest volume info keyed by the long user id as a string; concurrent so engine
     * callbacks can write while sendVolumeUpdate reads and clears it.
     */
    private final Map<String, IRtcEngineEventHandler.AudioVolumeInfo> mVolumeMap = new ConcurrentHashMap<>();

    private static final String VOLUME_LOG_MARKER = "*uxmsg#*";
    /**
     * Reused buffer for the muted-state volume log; sendVolumeUpdate empties it at the start of
     * each flush.
     */
    private final StringBuffer volumeLog = new StringBuffer();

    /**
     * Main-channel event handler given to the engine config in initEngine; it updates fields
     * directly and hands events to mHandler, dropping them when the handler is null.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        private String format(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {
            StringBuilder sbLog = new StringBuilder();
            for (IRtcEngineEventHandler.AudioVolumeInfo v : speakers) {
                sbLog.append("{").append(v.uid).append(":")
                        .append(v.volume).append("}");
            }
            return sbLog.toString();
        }

        @Override
        public void onAudioMixingStateChanged(int state, int errorCode) {
            // With no mixing callback set, state changes are logged and ignored.
            if (mMixingCallback == null) {
                AppLogger.engine(TAG, "onAudioMixingStateChanged: mMusicPlayCallback is null");
                return;
            }
            //播放完毕
            if (713 == state && 723 == errorCode) {
                // Only this exact state and error code pair asks the callback for the next track;
                // every other combination is ignored.
                mMixingCallback.playNextMusic();
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // Marks the main channel joined before posting, so the mixing calls that check
            // mIsJoined accept work right away.
            mIsJoined = true;
            if (AgoraEngineManager.this.mHandler != null) {
                Message message = Message.obtain();
                message.what = MSG_JOIN_SUCCESS;
                message.obj = channel;
                message.arg1 = uid;
                message.arg2 = elapsed;
                AgoraEngineManager.this.mHandler.sendMessage(message);
            }
        }

        @Override
        public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int error) {
            AppLogger.engine(TAG, "onLocalVideoStateChanged : state = " + state + " ，error = " + error);
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            AppLogger.engine(TAG, "onConnectionStateChanged - state: " + state + " reason: " + reason);
            // Routes on the reason code alone, ignoring state; each of the four handled reasons
            // becomes its own message, and any other reason is only logged.
            switch (reason) {
                case 4:
                    if (AgoraEngineManager.this.mHandler != null) {
                        Message message = Message.obtain();
                        message.what = MSG_CONNECTION_RESTORED;
                        message.arg1 = reason;
                        AgoraEngineManager.this.mHandler.sendMessage(message);
                    }
                    break;
                case 7:
                    if (AgoraEngineManager.this.mHandler != null) {
                        Message message = Message.obtain();
                        message.what = MSG_NETWORK_CHANGED;
                        message.arg1 = reason;
                        AgoraEngineManager.this.mHandler.sendMessage(message);
                    }
                    break;
                case 8:
                    if (AgoraEngineManager.this.mHandler != null) {
                        Message message = Message.obtain();
                        message.what = MSG_CONNECTION_LOST;
                        message.arg1 = reason;
                        AgoraEngineManager.this.mHandler.sendMessage(message);
                    }
                    break;
                case 9:
                    if (AgoraEngineManager.this.mHandler != null) {
                        Message message = Message.obtain();
                        message.what = MSG_CONNECTION_RECONNECTING;
                        message.arg1 = reason;
                        AgoraEngineManager.this.mHandler.sendMessage(message);
                    }
                    break;
            }
        }

        // Flushes only once both a local and a remote report are pending. For example, a local
        // report sets the first flag, the following remote report sets the second and triggers a
        // flush, and both flags go back to false.
        private void flushVolumesIfReady() {
            if (mIsAudioVolumeReady && mIsVolumeReady) {
                mIsAudioVolumeReady = false;
                mIsVolumeReady = false;
                sendVolumeUpdate();
            }
        }

        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
            // Reports are dropped until the uid map is set and a channel has been joined, because
            // mJoinRoomParam is non-null only between joinChannel and leaveChannel.
            if (speakers == null || mIntUidMap == null || mJoinRoomParam == null) {
                return;
            }

            // The local user's report arrives with uid 0, so it is stored under this long id in
            // place of its engine uid.
            final long currentUid = mJoinRoomParam.userId;

            // A report whose first entry has uid 0 is handled as the local report; any other
            // report is treated as a batch of remote speakers.
            if (speakers.length >= 1 && speakers[0] != null && speakers[0].uid == 0) {
                //自己的 音量
                localVolume = speakers[0].volume;
                // localVolume is updated even when no remote users are counted, but the map and
                // ready flag are not.
                if (mUserCount <= 0) {
                    return;
                }
                // Keyed by the local user id so the speaking list lists the local user the same
                // way remote users are listed.
                mVolumeMap.put(String.valueOf(currentUid), speakers[0]);
                mIsAudioVolumeReady = true;
                flushVolumesIfReady();
            } else {
                //其他人的 音量
                if (mUserCount <= 0) {
                    return;
                }
                // Null entries are skipped so one missing speaker does not abort the whole batch.
                for (final IRtcEngineEventHandler.AudioVolumeInfo speaker : speakers) {
                    if (speaker == null) {
                        continue;
                    }

                    // remoteVolume is tracked only while not muted; getVolume reads localVolume
                    // while muted instead.
                    if (!mIsMuted && remoteUid > 0 && remoteUid == speaker.uid) {
                        // 听见了对方的 声音
                        remoteVolume = speaker.volume;
                    }

                    // Speakers whose int uid has no entry in the map are left out of the speaking
                    // list.
                    Long longUid = findLongUid(speaker.uid);
                    if (longUid != null) {
                        mVolumeMap.put(String.valueOf(longUid), speaker);
                    }
                }

                // Set even when no speaker matched the map, so an empty remote batch still allows
                // a flush.
                mIsVolumeReady = true;
                flushVolumesIfReady();
            }
        }

        @Override
        public void onError(final int err) {
            AppLogger.engine(TAG, "onError = " + err);
        }

        @Override
        public void onNetworkTypeChanged(final int networkType) {
            // Type 0 marks the network as down; every other value marks it as up.
            if (networkType == 0) {
                mNetwork = false;
            } else {
                mNetwork = true;
            }
            AppLogger.engine(TAG, "onNetworkTypeChanged: type = " + networkType);
        }

        @Override
        public void onRejoinChannelSuccess(final String channel, final int uid, final int elapsed) {
            AppLogger.engine(TAG,
                    "onRejoinChannelSuccess - channel = " + channel + ", uid = " + uid + ", elapsed = " + elapsed);
        }

        @Override
        public void onRequestToken() {
            AppLogger.engine(TAG, "onRequestToken - token already expired");
            //token已经过期
            if (AgoraEngineManager.this.mHandler != null) {
                AgoraEngineManager.this.mHandler.sendEmptyMessage(MSG_TOKEN_EXPIRED);
            }
        }

        @Override
        public void onLeaveChannel(final RtcStats stats) {
            mIsJoined = false;
            AppLogger.engine(TAG, "onLeaveChannel");
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            if (stats == null) {
                AppLogger.engine(TAG, "onRtcStats: stats is null");
                return;
            }

            int lastMileDelay;
            // While the network flag is down, -1 is sent in place of the last-mile delay.
            if (mNetwork) {
                lastMileDelay = stats.lastmileDelay;
            } else {
                lastMileDelay = -1;
            }

            if (AgoraEngineManager.this.mHandler != null) {
                Message message = Message.obtain();
                message.what = MSG_RTC_STATS;
                message.arg1 = lastMileDelay;
                AgoraEngineManager.this.mHandler.sendMessage(message);
            }
        }

        @Override
        public void onTokenPrivilegeWillExpire(final String token) {
            AppLogger.engine(TAG, "onTokenPrivilegeWillExpire - 30s later token will expire");
            if (AgoraEngineManager.this.mHandler != null) {
                AgoraEngineManager.this.mHandler.sendEmptyMessage(MSG_TOKEN_WILL_EXPIRE);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            AppLogger.engine(TAG, "onUserJoined - uid:" + uid
                    + " / elapsed: " + elapsed);
            // A plain counter with no per-uid tracking, so a duplicate join or offline event
            // shifts it by one.
            mUserCount += 1;
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            AppLogger.engine(TAG, "onUserOffline - uid:" + uid
                    + " / reason: " + reason);
            mUserCount -= 1;
        }
    };

    /**
     * Event handler for the second channel, passed to joinChannelEx in joinSecondChannel; it only
     * tracks join state and posts second-channel messages.
     */
    private final IRtcEngineEventHandler mRtcEventHandler2 = new IRtcEngineEventHandler() {

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            AppLogger.engine(TAG, "onConnectionStateChanged: second - state: " + state + " reason: " + reason);
            // All four handled reason codes are reduced to a single message carrying the reason in
            // arg1; other reasons are only logged.
            switch (reason) {
                case 4:
                case 7:
                case 8:
                case 9:
                    if (AgoraEngineManager.this.mHandler != null) {
                        Message message = Message.obtain();
                        message.what = MSG_SECOND_CONNECTION_CHANGED;
                        message.arg1 = reason;
                        AgoraEngineManager.this.mHandler.sendMessage(message);
                    }
                    break;
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // Read by isJoined and cleared by onLeaveChannel, leaveSecondChannel and destroy.
            mSecondChannelJoined = true;
            if (AgoraEngineManager.this.mHandler != null) {
                Message message = Message.obtain();
                message.what = MSG_SECOND_JOIN_SUCCESS;
                message.obj = channel;
                message.arg1 = uid;
                message.arg2 = elapsed;
                AgoraEngineManager.this.mHandler.sendMessage(message);
            }
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            mSecondChannelJoined = false;
            AppLogger.engine(TAG, "onLeaveChannel: second - onLeaveChannel");
        }

        @Override
        public void onTokenPrivilegeWillExpire(final String token) {
            AppLogger.engine(TAG, "onTokenPrivilegeWillExpire: second - 30s later token will expire");
            if (AgoraEngineManager.this.mHandler != null) {
                AgoraEngineManager.this.mHandler.sendEmptyMessage(MSG_SECOND_TOKEN_WILL_EXPIRE);
            }
        }
    };

    /**
     * Private so instances come only from getInstance; the context comes from the application
     * resources holder.
     */
    private AgoraEngineManager() {
        Context context = AppResources.getInstance().getContext();
        mContext = context;
    }

    /**
     * Synchronized together with setIntUidMap so a lookup never runs while the map reference is
     * being replaced.
     */
    private synchronized Long findLongUid(final int uid) {
        return mIntUidMap.get(uid);
    }

    private String format(Map<String, IRtcEngineEventHandler.AudioVolumeInfo> volumes) {
        StringBuilder builder = new StringBuilder();

        for (String key : volumes.keySet()) {
            IRtcEngineEventHandler.AudioVolumeInfo info = volumes.get(key);
            builder.append("<").append(key).append(",").append(info.uid)
                    .append("> : ").append(info.volume).append("; ");
        }
        return builder.toString();
    }

    /**
     * Rebuilds the speaking list from mVolumeMap, taking every entry with volume above 0, then
     * empties the map. Each flush therefore covers only reports since the previous one. Each flush
     * posts a new list, so a later flush never changes one already posted.
     */
    private void sendVolumeUpdate() {
        // A new list is built on every flush, so the list sent in a message is never changed
        // afterwards.
        List<String> speakingUidList = new ArrayList<>();

        // clear last time's log
        volumeLog.setLength(0);
        // Opens the log with the marker; the same marker is appended again before sending, so the
        // payload is wrapped on both sides.
        volumeLog.append(VOLUME_LOG_MARKER);

        // construct new speaking
        for (String key : mVolumeMap.keySet()) {

            // Null values are skipped; the map is concurrent, so an entry can be missing at read
            // time.
            IRtcEngineEventHandler.AudioVolumeInfo info = mVolumeMap.get(key);
            if (info == null) {
                continue;
            }

            // Any volume above 0 counts as speaking; for example, entries {"100": 0, "200": 35}
            // give the list ["200"].
            if (info.volume > 0) {
                speakingUidList.add(key);
            }

            // mute状态下 log音量
            if (!mIsMuted) {
                // The per-user log is built only while muted; when not muted the loop only
                // collects the speaking list.
                continue;
            }
            // Each entry is logged as key:1 or key:0 depending on whether its volume is above 0.
            volumeLog.append(key).append(":").append(info.volume > 0 ? "1" : "0").append(";");
        }

        // Cleared after reading, so the next flush reflects only reports received since this one.
        mVolumeMap.clear();

        // The list is posted to mHandler and reaches the mic observer through handleMessage; when
        // the handler is null nothing is posted.
        Message message = Message.obtain();
        message.what = MSG_VOLUME_UPDATE;
        message.obj = speakingUidList;
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }

        // send Stream message
        if (mIsMuted) {
            // The log is sent over the data stream only while muted, with an engine present and
            // the main channel joined.
            if (volumeLog.length() > 0 && mEngine != null && mIsJoined) {
                volumeLog.append(VOLUME_LOG_MARKER);
                sendDataStreamMessage(volumeLog.toString());
            }
        }
    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls produce one
     * instance.
     */
    public static AgoraEngineManager getInstance() {
        if (sInstance == null) {
            synchronized (AgoraEngineManager.class) {
                if (sInstance == null) {
                    sInstance = new AgoraEngineManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Empty messages are not sent; text is encoded as UTF-8 bytes.
     */
    private void sendDataStreamMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        // The stream is created on first use and its id is reused for later messages.
        if (mDataStreamId == 0) {
            mDataStreamId = mEngine.createDataStream(true, true);
        }
        mEngine.sendStreamMessage(mDataStreamId, message.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Finds the int uid for a long user id by a linear scan of the map, then delegates. If no
     * entry matches, intUid stays 0 and muteRemoteByIntUid returns -1.
     */
    private int muteRemoteByLongUid(boolean isMute, long longUid) {
        if (mIntUidMap == null || mIntUidMap.size() == 0) {
            AppLogger.engine(TAG, "setVCConnectMuteStatusForUid() intUidMap is null, return" + ", longUid = " + longUid + ", muted = " + isMute);
            return -1;
        }

        int intUid = 0;
        for (int i = 0; i < mIntUidMap.size(); i++) {
            Long saveLongUid = mIntUidMap.valueAt(i);
            if (saveLongUid == longUid) {
                intUid = mIntUidMap.keyAt(i);
                break;
            }
        }

        // Returns the engine result code, or -1 when the map is empty or no uid matched.
        return muteRemoteByIntUid(isMute, intUid);
    }

    /**
     * 设置 连麦静音
     *
     * @param muted
     */
    public void setAudioMute(boolean muted) {
        if (mEngine == null) {
            AppLogger.engine(TAG, "audioMute: refer null");
            return;
        }
        // Muting sets recording volume to 0 rather than stopping capture; unmuting restores the
        // volume stored in LiveMusicManager, so that value must be current.
        int currentVoiceVolume = LiveMusicManager.getInstance().getRecordingVolume();
        AppLogger.engine(TAG, "audioMute: isMute:" + muted + " currentVoiceVolume:" + currentVoiceVolume);
        adjustRecordingVolume(muted ? 0 : currentVoiceVolume);
    }

    /**
     * Idempotent while mEngineInitialized is true. If any step in the try block throws, the flag
     * stays false and a later call tries again.
     */
    public void initEngine() {
        if (mEngineInitialized) {
            return;
        }

        // Engine events for the main channel go to mRtcEventHandler, set here on the config.
        RtcEngineConfig config = new RtcEngineConfig();
        config.mContext = mContext;
        config.mAppId = AgoraEngineHelper.getInstance().getAgoraAppId();
        config.mEventHandler = mRtcEventHandler;
        config.mChannelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
        config.mAudioScenario = Constants.AudioScenario.getValue(Constants.AudioScenario.GAME_STREAMING);

        // Engine log file path inside the app's storage directory.
        config.mLogConfig.filePath = StoragePaths.getAgoraDir() + File.separator + "agora.log";
        try {
            //----------------- 创建Engine-----------------
            mEngine = ((RtcEngineEx) RtcEngine.create(config));
            //音频采样率
            isVideoRoomType = LiveSdkDelegate.getInstance().isAgoraVideoRoomType();
            // The room type is read once here and later decides whether video calls act at all;
            // the audio profile comes from the bitrate for that room type.
            int audioCode = mEngine.setAudioProfile(this.getAudioProfile(isVideoRoomType));
            if (isVideoRoomType) {
                resetVideoEncoderConfig();
            }
            // Sets the engine parameter for the maximum number of mixed participants to 20.
            mEngine.setParameters("{\"che.audio.max_mixed_participants\":20}");
            // The flag is set before volume indication and recording volume are applied, so those
            // calls see a ready engine.
            mEngineInitialized = true;
            AppLogger.engine(TAG, "checkInitEngine: audioCode = " + audioCode);
            enableVolumeIndication();
            //将录音音量值刷新
            adjustRecordingVolume(1024);
            // Recording volume is set to 1024 both in the engine and in LiveMusicManager, which
            // setAudioMute reads later. Through adjustRecordingVolume, 1024 reaches the engine as
            // 1024 * 300 / 1024 = 300.
            com.solrino.room.manager.LiveMusicManager.getInstance().setRecordingVolume(1024);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.engine(TAG, "checkInitEngine: e = " + e);
        }

        // The handler is created even when engine creation failed; callbacks posted earlier were
        // dropped because it was null.
        if (mHandler == null) {
            mHandler = new LeakSafeHandler(this);
        }
    }

    /**
     * Resets all state to defaults, destroys the engine, detaches the handler and clears the
     * singleton; listeners must be set again after a later initEngine.
     */
    public void destroy() {
        mIsJoined = false;
        mSecondChannelJoined = false;
        mIsMuted = false;
        remoteUid = 0;
        mSecondChannelConnection = null;
        mJoinRoomParam = null;

        // Destroys the engine through the static call, so the local reference is cleared right
        // after.
        RtcEngine.destroy();
        mEngine = null;
        mEngineInitialized = false;
        mChannelCallback = null;
        mEventHandler = null;
        if (mHandler != null) {
            mHandler.setCallback(null);
            mHandler = null;
        }
        mIsCameraFront = true;
        mMicUidObserver = null;
        if (mIntUidMap != null) {
            mIntUidMap.clear();
        }
        mVolumeMap.clear();
        localVolume = 0;
        remoteVolume = 0;
        mUserCount = 0;
        mIsVolumeReady = false;
        mIsAudioVolumeReady = false;
        // With the singleton cleared, the next getInstance returns a new manager and this one
        // should no longer be used.
        sInstance = null;
        mJoinListener = null;
        AppLogger.engine(TAG, "destroy");
    }

    /**
     * 耳返
     *
     * @param inEarMonitoring
     */
    public void enableInEarMonitoring(boolean inEarMonitoring) {
        // The flag is stored only when an engine exists, so isInEarMonitoring shows the last
        // setting actually sent to the engine.
        RtcEngineEx agoraRef = this.mEngine;
        if (agoraRef != null) {
            this.inEarMonitoring = inEarMonitoring;
            AppLogger.engine(TAG, "enableInEarMonitoring: code = " +
                    agoraRef.enableInEarMonitoring(inEarMonitoring) + " , enabled = " + inEarMonitoring);
        } else {
            AppLogger.engine(TAG, "enableInEarMonitoring: mEngine is null");
        }
    }

    /**
     * Maps a bitrate to a profile index; for example 96 gives 4 and 128 gives 5, while an unlisted
     * bitrate such as 48 gives 0.
     */
    private int toAudioProfile(int audioBitrate) {
        int audioProfile;
        switch (audioBitrate) {
            case 128:
                audioProfile = 5;
                break;
            case 96:
                audioProfile = 4;
                break;
            case 80:
                audioProfile = 3;
                break;
            case 64:
                audioProfile = 2;
                break;
            case 18:
                audioProfile = 1;
                break;
            default:
                audioProfile = 0;
                break;
        }

        return audioProfile;
    }

    /**
     * isVR picks the selected audio bitrate; otherwise the default audio bitrate from
     * AgoraEngineHelper is used.
     */
    public int getAudioProfile(boolean isVR) {
        AgoraEngineHelper agoraEngineHelper = AgoraEngineHelper.getInstance();
        int audioBitrate = isVR ? agoraEngineHelper.getSelectedAudioBitrate() : agoraEngineHelper.getAudioBitrate();
        return toAudioProfile(audioBitrate);
    }

    /**
     * While muted it returns the local level; otherwise it returns the last remote level, which
     * onAudioVolumeIndication updates only for remoteUid.
     */
    public int getVolume() {
        if (mIsMuted) {
            return getLocalVolume();
        } else {
            return remoteVolume;
        }
    }

    public int getLocalVolume() {
        return localVolume;
    }

    /**
     * Maps fps values to encoder frame-rate constants; any unlisted value, such as 24 or 20, falls
     * back to FRAME_RATE_FPS_24.
     */
    private VideoEncoderConfiguration.FRAME_RATE toFrameRate(int videoFrameRate) {
        VideoEncoderConfiguration.FRAME_RATE frameRate;
        switch (videoFrameRate) {
            case 60:
                frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_60;
                break;
            case 30:
                frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30;
                break;
            case 15:
                frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
                break;
            case 10:
                frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_10;
                break;
            case 7:
                frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_7;
                break;
            case 1:
                frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_1;
                break;
            default:
                frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24;
                break;
        }
        return frameRate;
    }

    /**
     * Builds the encoder config from AgoraEngineHelper settings with a fixed portrait orientation.
     */
    public VideoEncoderConfiguration buildEncoderConfig(final boolean isFrontCamera) {
        AgoraEngineHelper agoraEngineHelper = AgoraEngineHelper.getInstance();
        VideoEncoderConfiguration.VideoDimensions dimensions =
                new VideoEncoderConfiguration.VideoDimensions(agoraEngineHelper.getVideoWidth(),
                        agoraEngineHelper.getVideoHeight());
        VideoEncoderConfiguration.FRAME_RATE frameRate = this.toFrameRate(agoraEngineHelper.getVideoFrameRate());
        int videoBitrate = agoraEngineHelper.getVideoBitrate();
        VideoEncoderConfiguration.ORIENTATION_MODE orientationMode =
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT;
        // Mirroring is enabled only for the front camera.
        VideoEncoderConfiguration.MIRROR_MODE_TYPE mirrorMode =
                isFrontCamera ? VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED : VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_DISABLED;
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(dimensions, frameRate,
                videoBitrate, orientationMode, mirrorMode);
        return configuration;
    }

    public boolean isInitialized() {
        return mEngineInitialized;
    }

    public boolean isCameraFront() {
        return mIsCameraFront;
    }

    public boolean isIntUidMapEmpty() {
        return mIntUidMap == null || mIntUidMap.size() == 0;
    }

    /**
     * Reports whether the second channel is joined, not the main channel; isAudioMixingJoined
     * reports the main channel.
     */
    public boolean isJoined() {
        return mSecondChannelJoined;
    }


    public boolean isInEarMonitoring() {
        return this.inEarMonitoring;
    }

    /**
     * Updates the token for the second-channel connection, resending the same role and publish
     * options used in joinSecondChannel; nothing happens without a token or an active connection.
     */
    @Override
    public void renewSecondChannelToken(final String token) {
        if (TextUtils.isEmpty(token)) {
            AppLogger.engine(TAG, "renewSecondChannelToken: token == null");
            return;
        }

        if (mSecondChannelConnection == null) {
            AppLogger.engine(TAG, "renewSecondChannelToken: mSecondChannelConnection == null");
            return;
        }

        if (mEngine != null) {

            ChannelMediaOptions options = new ChannelMediaOptions();
            options.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER;
            options.channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
            options.autoSubscribeVideo = options.autoSubscribeAudio = Boolean.FALSE;
            options.publishCameraTrack = options.publishMicrophoneTrack = Boolean.TRUE;
            options.token = token;

            int code = mEngine.updateChannelMediaOptionsEx(options, mSecondChannelConnection);
            AppLogger.engine(TAG, "renewSecondChannelToken: code = " + code);
        } else {
            AppLogger.engine(TAG, "renewSecondChannelToken: mEngine == null");
        }
    }

    /**
     * 加入频道
     */
    public int joinChannel(final JoinRoomParam data) {
        // Distinct negative codes tell a null param (-10001) from an engine that could not be
        // created (-10002); other values are the engine's join result.
        if (data == null) {
            AppLogger.engine(TAG, "joinChannel: params == null");
            return -10001;
        }
        // Creates the engine on demand, so joinChannel can be the first call made.
        initEngine();
        RtcEngine engine = mEngine;
        if (engine == null) {
            AppLogger.engine(TAG, "joinChannel: engine == null");
            return -10002;
        }

        ChannelMediaOptions options = new ChannelMediaOptions();
        options.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER;
        options.channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
        options.autoSubscribeAudio = Boolean.TRUE;
        options.autoSubscribeVideo = Boolean.TRUE;
        options.publishMicrophoneTrack = Boolean.TRUE;
        options.publishCameraTrack = Boolean.TRUE;

        // Leaves any current channel first; because leaveChannel clears mJoinRoomParam, the new
        // param must be stored after this call.
        leaveChannel();

        // The room id is passed as the channel name string and data.channelUid as the engine uid.
        int code = engine.joinChannel(data.token, String.valueOf(data.roomId), data.channelUid, options);
        // Storing the param lets onAudioVolumeIndication accept reports and key the local volume
        // by data.userId.
        mJoinRoomParam = data;
        AppLogger.engine(TAG, "joinChannel: code = " + code + " / data: " + data);
        return code;
    }

    @Override
    public int resumeAudioMixing() {
        // Mixing calls require the main channel to be joined and return -1 otherwise.
        if (mEngine == null || !mIsJoined) {
            AppLogger.engine(TAG, "resumeAudioMixing - isJoined: " + mIsJoined);
            return -1;
        }
        return mEngine.resumeAudioMixing();
    }

    /**
     * 离开频道
     */
    public void leaveChannel() {
        // Cleared before the null check, so volume reports stop being handled even when no engine
        // exists.
        mJoinRoomParam = null;
        RtcEngine engine = mEngine;
        if (engine == null) {
            AppLogger.engine(TAG, "leaveChannel: engine == null");
            return;
        }
        // The joined flag is cleared at once rather than waiting for onLeaveChannel, so mixing
        // calls fail immediately.
        mIsJoined = false;
        int code = engine.leaveChannel();
        AppLogger.engine(TAG, "leaveChannel: code = " + code);
    }

    @Override
    public void setEventHandler(final AgoraEventHandler handler) {
        mEventHandler = handler;
    }

    /**
     * 频道内 监听当前说话者音量信息
     */
    public void enableVolumeIndication() {
        // Asks the engine to report speaker volumes every 1000 ms; it needs a non-null engine,
        // which initEngine ensures by calling it after creation.
        mEngine.enableAudioVolumeIndication(1000, 3, false);
    }

    /**
     * 停止语音通话
     */
    @Override
    public void leaveSecondChannel() {
        // Leaves the second channel if one is connected, then unmutes all remote audio; the unmute
        // runs even when there was no connection.
        RtcEngineEx engine = mEngine;
        if (engine == null) {
            AppLogger.engine(TAG, "leaveSecondChannel: engine == null");
            return;
        }

        // The joined flag is cleared before leaving, regardless of the result code.
        if (mSecondChannelConnection != null) {
            mSecondChannelJoined = false;
            int code = engine.leaveChannelEx(mSecondChannelConnection);

            // The connection is kept when leaving fails, so a later call can retry with it.
            if (code == Constants.ERR_OK) {
                mSecondChannelConnection = null;
            }
            AppLogger.engine(TAG, "leaveSecondChannel: code = " + code);
        }

        // Undoes a mute-all from muteAllRemoteAudioStreams2, restoring every remote audio stream.
        mEngine.muteAllRemoteAudioStreams(false);
    }

    /**
     * 暂停 录制
     */
    public void pauseRecording() {
        // Disables audio, and video only in video rooms; video room type is the value read at
        // initEngine.
        RtcEngineEx agoraRef = this.mEngine;
        if (null == agoraRef) {
            AppLogger.engine(TAG, "pauseRecording: engine == null");
            return;
        }
        int audioCode = agoraRef.disableAudio();
        // For audio-only rooms disableVideo is not called and 10000 is logged as the video code.
        int videoCode = this.isVideoRoomType ? agoraRef.disableVideo() : 10000;
        AppLogger.engine(TAG, "pauseRecording: audioCode = " + audioCode + " , " + "videoCode = " + videoCode);
    }

    /**
     * Mutes or unmutes all remote audio; when muting, it then unmutes the remote party and each
     * listed user so they stay audible. Returns the mute-all result code.
     */
    @Override
    public int muteAllRemoteAudioStreams2(boolean isCanvas, ArrayList<Long> LongUidList) {
        if (mEngine == null) {
            AppLogger.engine(TAG, "muteAllRemoteAudioStreams() engine is null, return false" + ", muted = " + isCanvas);
            return -1;
        }

        // A non-zero result from the engine returns at once, skipping the per-user exceptions.
        int code = mEngine.muteAllRemoteAudioStreams(isCanvas);
        if (code != 0) {
            AppLogger.engine(TAG, "muteAllRemoteAudioStreams()" +
                    " fail" +
                    ", muted = " + isCanvas +
                    ", isVideoRoomType = " + isVideoRoomType +
                    ", error code = " + code);
            return code;
        }

        // Unmuting all needs no per-user exceptions.
        if (!isCanvas) {
            return code;
        }

        // The remote party is kept audible only while not muted and when its int uid has a long id
        // in the map.
        if (!mIsMuted && mIntUidMap != null && mIntUidMap.size() > 0) {
            int remoteIntUid = remoteUid;
            Long remoteLongUid = findLongUid(remoteIntUid);
            if (remoteLongUid != null) {
                muteRemoteByLongUid(false, remoteLongUid); //保留 对方 声音
            }
        }

        // background maybe canvas
        if (LongUidList != null && !LongUidList.isEmpty()) {
            // Null ids in the list are skipped; each id is unmuted through the uid-map lookup, and
            // unmatched ids are ignored.
            for (Long longUid : LongUidList) {
                if (longUid == null) {
                    continue;
                }
                muteRemoteByLongUid(false, longUid);
            }
        }
        return code;
    }

    /**
     * token 过期后重新获取token
     */
    public void renewToken(String token) {

        if (TextUtils.isEmpty(token)) {
            AppLogger.engine(TAG, "renewToken: token == null");
            return;
        }

        // Renews the main-channel token; empty tokens and a missing engine are only logged.
        RtcEngine engine = mEngine;
        if (engine == null) {
            AppLogger.engine(TAG, "renewToken： engine == null");
            return;
        }

        int code = engine.renewToken(token);

        AppLogger.engine(TAG, "renewToken: code = " + code);
    }


    @Override
    public int pauseAudioMixing() {
        // Like the other mixing calls, returns -1 unless the engine exists and the main channel is
        // joined.
        if (mEngine == null || !mIsJoined) {
            AppLogger.engine(TAG, "pauseAudioMixing: isJoined: " + mIsJoined);
            return -1;
        }
        return mEngine.pauseAudioMixing();
    }

    /**
     * 恢复 录制
     */
    public void resumeRecording() {
        // Mirrors pauseRecording: audio is always enabled again, and video only in video rooms.
        RtcEngine agoraRef = this.mEngine;
        if (agoraRef == null) {
            AppLogger.engine(TAG, "resumeRecording: engine == null");
            return;
        }
        int audioCode = agoraRef.enableAudio();
        int videoCode = this.isVideoRoomType ? agoraRef.enableVideo() : 10000;
        AppLogger.engine(TAG, "resumeRecording: audioCode = " + audioCode + " , videoCode = " + videoCode);
    }

    @Override
    public void setJoinListener(JoinListener listener) {
        mJoinListener = listener;
    }

    /**
     * Reports the main-channel joined flag used by all mixing calls.
     */
    @Override
    public boolean isAudioMixingJoined() {
        return mIsJoined;
    }

    /**
     * 设置 camera config
     */
    public void setCameraConfig() {
        // Applies a capture format only for the rear camera, using the configured width, height
        // and frame rate; with the front camera nothing is changed.
        final RtcEngine engine = mEngine;
        if (engine == null) {
            return;
        }
        // 仅后置摄像头时设置采集格式
        if (!mIsCameraFront) {
            int width = AgoraEngineHelper.getInstance().getVideoWidth();
            int height = AgoraEngineHelper.getInstance().getVideoHeight();
            int videoFrameRate = AgoraEngineHelper.getInstance().getVideoFrameRate();
            CameraCapturerConfiguration.CaptureFormat format =
                    new CameraCapturerConfiguration.CaptureFormat(width, height, videoFrameRate);
            CameraCapturerConfiguration configuration = new CameraCapturerConfiguration(
                    CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR,
                    format
            );
            int result = engine.setCameraCapturerConfiguration(configuration);
            AppLogger.engine(TAG, "setCameraConfig: result = " + result + "config:" + GsonUtil.toJson(configuration));
        }
    }

    /**
     * Runs each message posted by the event handlers and forwards it to the listener registered at
     * that moment; messages for a listener that is null are dropped.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (mChannelCallback == null) {
            AppLogger.engine(TAG, "handleMessage: channelCallBack is null");
        }
        // Main-channel messages go to mChannelCallback and second-channel messages to
        // mEventHandler; the message code alone chooses which callback method runs.
        switch (msg.what) {
            case MSG_JOIN_SUCCESS:
                if (AgoraEngineManager.this.mChannelCallback != null) {
                    AgoraEngineManager.this.mChannelCallback.onJoinChannelSuccess((String) msg.obj, msg.arg1, msg.arg2);
                }
                break;
            case MSG_CONNECTION_LOST:
                if (AgoraEngineManager.this.mChannelCallback != null) {
                    AgoraEngineManager.this.mChannelCallback.onJoinChannelInvalidToken(msg.arg1);
                }
                break;
            case MSG_CONNECTION_RECONNECTING:
                if (AgoraEngineManager.this.mChannelCallback != null) {
                    AgoraEngineManager.this.mChannelCallback.onJoinChannelTokenExpired(msg.arg1);
                }
                break;
            case MSG_CONNECTION_RESTORED:
                if (AgoraEngineManager.this.mChannelCallback != null) {
                    AgoraEngineManager.this.mChannelCallback.onJoinChannelFail2(msg.arg1);
                }
                break;
            case MSG_TOKEN_EXPIRED:
                if (AgoraEngineManager.this.mChannelCallback != null) {
                    AgoraEngineManager.this.mChannelCallback.onEngineIdle();
                }
                break;
            case MSG_TOKEN_WILL_EXPIRE:
                if (AgoraEngineManager.this.mChannelCallback != null) {
                    AgoraEngineManager.this.mChannelCallback.onRoomTokenWillExpire();
                }
                break;
            case MSG_NETWORK_CHANGED:
                if (AgoraEngineManager.this.mChannelCallback != null) {
                    AgoraEngineManager.this.mChannelCallback.onJoinChannelInvalidChannelName(msg.arg1);
                }
                break;
            case MSG_RTC_STATS:
                if (AgoraEngineManager.this.mChannelCallback != null) {
                    AgoraEngineManager.this.mChannelCallback.onEngineEvent(msg.arg1);
                }
                break;
            // Delivers the speaking list built by sendVolumeUpdate to the mic observer, if one is
            // set.
            case MSG_VOLUME_UPDATE:
                if (msg.obj instanceof List) {
                    if (mMicUidObserver != null) {
                        mMicUidObserver.onMicUidsChanged((List<String>) msg.obj);
                    }
                }
                break;
            // Second-channel join success goes to both the event handler and the join listener.
            case MSG_SECOND_JOIN_SUCCESS:
                if (AgoraEngineManager.this.mEventHandler != null) {
                    AgoraEngineManager.this.mEventHandler.onJoinSecondChannelSuccess((String) msg.obj, msg.arg1, msg.arg2);
                }
                if (null != mJoinListener) {
                    mJoinListener.onHostJoinSecondChannel();
                }
                break;
            case MSG_SECOND_CONNECTION_CHANGED:
                if (mEventHandler != null) {
                    mEventHandler.onJoinSecondChannelFail(msg.arg1);
                }
                break;
            case MSG_SECOND_TOKEN_WILL_EXPIRE:
                if (mEventHandler != null) {
                    mEventHandler.onSecondRoomTokenWillExpire();
                }
                break;
        }
        // Returns true for every message, including unknown codes, so the handler treats them all
        // as handled.
        return true;
    }

    /**
     * Scales a 0..1024 slider value to the engine's 0..100 range with integer division; 512 gives
     * 512 * 100 / 1024 = 50.
     */
    @Override
    public int adjustAudioMixingVolume(int progress) {
        RtcEngine engine = mEngine;
        if (engine == null || !mIsJoined) {
            AppLogger.engine(TAG, "adjustAudioMixingVolume - isJoined: " + mIsJoined);
            return -1;
        }
        // 与seekbar 一致 音量
        return engine.adjustAudioMixingVolume(progress * 100 / 1024);
    }

    /**
     * Converts the engine's 0..100 volume back to the slider range. The round trip loses
     * precision: a slider value of 100 becomes 9 on the way in and 9 * 1024 / 100 = 92 on the way
     * out.
     */
    @Override
    public int getMusicVolume() {
        RtcEngine engine = mEngine;
        if (engine == null || !mIsJoined) {
            AppLogger.engine(TAG, "getMusicVolume - isJoined: " + mIsJoined);
            return -1;
        }
        // 与seekbar 一致 音量
        return engine.getAudioMixingPlayoutVolume() * 1024 / 100;
    }

    public void setChannelCallback(AgoraEventCallback callback) {
        mChannelCallback = callback;
    }

    /**
     * Joins the second channel named after the opponent item id with the token's int uid,
     * publishing camera and microphone but subscribing to nothing; any earlier second channel is
     * left first.
     */
    @Override
    public void joinSecondChannel(DataAgoraRoomToken token, DataVCOppositeInfo data) {
        if (token == null || data == null) {
            AppLogger.engine(TAG, "joinSecondChannel: data = " + token + " , invited = " + data);
            return;
        }

        if (mEngine == null) {
            AppLogger.engine(TAG, "joinSecondChannel: engine == null");
            return;
        }

        // 先离开已加入的 第二频道
        leaveSecondChannel();

        // 连麦邀请的 itemid
        String channelId = String.valueOf(data.getOpponentItemId());

        // The connection is stored before joining, so leaveSecondChannel and
        // renewSecondChannelToken can use it even before the join callback arrives.
        mSecondChannelConnection = new RtcConnection(channelId, token.getIntUid());
        ChannelMediaOptions options = new ChannelMediaOptions();
        options.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER;
        options.channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
        options.autoSubscribeVideo = options.autoSubscribeAudio = Boolean.FALSE;
        options.publishCameraTrack = options.publishMicrophoneTrack = Boolean.TRUE;

        // Second-channel events go to mRtcEventHandler2, kept apart from the main handler.
        int code = mEngine.joinChannelEx(token.getToken(), mSecondChannelConnection, options, mRtcEventHandler2);
        AppLogger.engine(TAG, "joinSecondChannel: code = " + code);
    }

    public void setMuted(boolean isMuted) {
        this.mIsMuted = isMuted;
    }

    @Override
    public int startAudioMixing(String filePath, boolean isPlayCircle) {
        RtcEngine engine = mEngine;
        if (engine == null || !mIsJoined) {
            AppLogger.engine(TAG, "startAudioMixing: isJoined: " + mIsJoined);
            return -1;
        }
        // Plays the file without loopback, forever when isPlayCircle is true (cycle -1) and once
        // otherwise, starting at position 0.
        return engine.startAudioMixing(filePath, false, isPlayCircle ? -1 : 1, 0);
    }

    public void setRemoteUid(int remoteUid) {
        this.remoteUid = remoteUid;
    }

    @Override
    public int stopAudioMixing() {
        RtcEngine engine = mEngine;
        if (engine == null || !mIsJoined) {
            AppLogger.engine(TAG, "stopAudioMixing: isJoined: " + mIsJoined);
            return -1;
        }
        return engine.stopAudioMixing();
    }

    /**
     * Synchronized with findLongUid; the map passed in is stored and later read and cleared by
     * this class.
     */
    public synchronized void setIntUidMap(SparseArray<Long> intUidMap) {
        mIntUidMap = intUidMap;
    }

    /**
     * 调节录音音量
     *
     * @param volume
     */
    @Override
    public int adjustRecordingVolume(int volume) {
        // Scales a 0..1024 value to the engine's 0..300 range; 1024 gives 300 and 512 gives 150,
        // and any value 0..3 gives 0.
        RtcEngine engine = mEngine;
        if (engine == null) {
            AppLogger.engine(TAG, "adjustRecordingSignalVolume: mEngine is null");
            return -1;
        }
        return engine.adjustRecordingSignalVolume(volume * 300 / 1024);// 最高 3 倍录音音量
    }

    public void setMixingCallback(AudioMixingCallback musicPlayCallback) {
        mMixingCallback = musicPlayCallback;
    }

    public void setCameraFront(boolean cameraFront) {
        mIsCameraFront = cameraFront;
    }

    /**
     * int类型的uid 静音对方
     */
    public int muteRemoteByIntUid(final boolean muted, final int intUid) {
        // Returns -1 without an engine or for an int uid of 0 or below, such as the 0 left by an
        // unmatched muteRemoteByLongUid lookup.
        if (mEngine == null) {
            AppLogger.engine(TAG, "setVCConnectMuteStatusForIntUid() engine is null, return" + ", intUid = " + intUid + ", muted = " + muted);
            return -1;
        }
        if (intUid <= 0) {
            AppLogger.engine(TAG, "setVCConnectMuteStatusForIntUid() intUid <= 0, return" + ", intUid = " + intUid + ", muted = " + muted);
            return -1;
        }
        int code;
        // Video rooms toggle the remote video stream; audio rooms toggle the remote audio stream.
        if (isVideoRoomType) {
            code = mEngine.muteRemoteVideoStream(intUid, muted);
        } else {
            code = mEngine.muteRemoteAudioStream(intUid, muted);
        }
        if (code != 0) {
            AppLogger.engine(TAG, "setVCConnectMuteStatusForIntUid()" +
                    " fail" +
                    ", intUid = " + intUid +
                    ", muted = " + muted +
                    ", isVideoRoomType = " + isVideoRoomType +
                    ", error code = " + code);
        }
        return code;
    }

    /**
     * Reapplies the encoder config for the current camera direction, so mirroring follows
     * mIsCameraFront; does nothing without an engine.
     */
    public void resetVideoEncoderConfig() {
        if (this.mEngine != null) {
            VideoEncoderConfiguration configuration = buildEncoderConfig(isCameraFront());
            int code = this.mEngine.setVideoEncoderConfiguration(configuration);
            AppLogger.engine(TAG, "resetVideoEncoderConfig: videoCode = " + code + " " + GsonUtil.toJson(configuration));
        }
    }

    public void setSpeakingListener(MicUidObserver speakingListener) {
        mMicUidObserver = speakingListener;
    }

    /**
     * 打开摄像头预览
     */
    public void startPreview(SurfaceView localSurfaceView) {

        // Starts the local camera preview on the given view, creating the engine first if needed.
        if (localSurfaceView == null) {
            AppLogger.engine(TAG, "startPreview: surfaceView == null");
            return;
        }
        this.initEngine();
        RtcEngineEx engine = mEngine;
        if (engine == null) {
            AppLogger.engine(TAG, "startPreview: engine == null");
            return;
        }
        // The rear-camera capture format is applied before video is enabled and the preview
        // starts.
        setCameraConfig();
        // Uid 0 binds the canvas to the local user; hidden render mode fills the view and crops
        // the excess.
        int videoCode = engine.setupLocalVideo(new VideoCanvas(localSurfaceView, Constants.RENDER_MODE_HIDDEN, 0));
        int enableVideoCode = engine.enableVideo();
        int startPreviewCode = engine.startPreview();
        AppLogger.engine(TAG, "startPreview: setupLocalVideoCode = " + videoCode +
                " , enableVideoCode = " + enableVideoCode + " , startPreviewCode = " + startPreviewCode);
    }

    /**
     * 打开对方摄像头预览
     */
    public void startRemotePreview(SurfaceView surfaceView, int uid) {
        // Binds a remote user's video to a view; only in video rooms with an engine.
        if (surfaceView == null) {
            AppLogger.engine(TAG, "startRemotePreview: surfaceView is null");
            return;
        }

        RtcEngineEx engine = mEngine;
        if (engine == null || !isVideoRoomType) {
            AppLogger.engine(TAG, "startRemotePreview: isVideoRoomType = " + isVideoRoomType);
            return;
        }

        int code = engine.setupRemoteVideo(new VideoCanvas(surfaceView, Constants.RENDER_MODE_HIDDEN, uid));
        AppLogger.engine(TAG, "startRemotePreview: code = " + code + " , uid = " + uid);
    }

    /**
     * Unbinds the local view, disables video and stops the preview, logging each result code.
     */
    public void stopPreview() {
        RtcEngineEx engine = mEngine;
        if (engine == null) {
            AppLogger.engine(TAG, "stopPreview: engine == null");
            return;
        }

        int videoCode = engine.setupLocalVideo(null);
        int disableVideoCode = engine.disableVideo();
        int stopPreviewCode = engine.stopPreview();
        AppLogger.engine(TAG, "stopPreview: setupLocalVideoCode = " + videoCode +
                " , disableVideoCode = " + disableVideoCode + " , stopPreviewCode = " + stopPreviewCode);
    }

    /**
     * Passing a canvas with a null view unbinds the remote user's video; only in video rooms.
     */
    public void stopRemotePreview(int uid) {
        RtcEngineEx engine = mEngine;
        if (engine == null || !isVideoRoomType) {
            AppLogger.engine(TAG, "stopRemotePreview: isVideoRoomType = " + isVideoRoomType);
            return;
        }
        int code = engine.setupRemoteVideo(new VideoCanvas(null, Constants.RENDER_MODE_HIDDEN, uid));
        AppLogger.engine(TAG, "stopRemotePreview: code = " + code + " , uid = " + uid);
    }

    /**
     * The front/rear flag flips only when the engine reports success (0), keeping it in step with
     * the real camera.
     */
    public void switchCamera() {
        RtcEngineEx engine = mEngine;
        if (engine == null) {
            AppLogger.engine(TAG, "switchCamera: engine == null");
            return;
        }

        int code = engine.switchCamera();
        if (code == 0) {
            mIsCameraFront = !mIsCameraFront;
        }
        AppLogger.engine(TAG, "switchCamera: switchCameraCode = " + code);
    }
}
