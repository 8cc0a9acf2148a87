/*
 * Wraps a native calling, live-room and media engine behind one shared instance; most pub_ methods
 * pass their arguments straight to a matching native method and return its int status unchanged.
 * The native libraries are loaded when the class initializes, so the native methods are bound
 * before getInstance can return the object. Callers should register an IUGoCallbacks with
 * setCallback before pub_UGoInit, because init hands the native side whatever callbacks object the
 * field holds at that moment. Most wrappers are synchronized on the singleton, so those native
 * calls run one at a time. A few helpers do more in Java: device-dependent camera values, two
 * file-playback helpers that read the file into memory, and conversion of the last rendered frame
 * into a Bitmap.
 */
package com.gl.softphone;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import com.gl.softphone.UGoAPIParam.AudioInfo;
import com.gl.softphone.UGoAPIParam.CallDialPara;
import com.gl.softphone.UGoAPIParam.CameraOpenPara;
import com.gl.softphone.UGoAPIParam.EmodelValue;
import com.gl.softphone.UGoAPIParam.ImPbPara;
import com.gl.softphone.UGoAPIParam.LogTracePara;
import com.gl.softphone.UGoAPIParam.MediaFilePlayPara;
import com.gl.softphone.UGoAPIParam.MediaFileRecordPara;
import com.gl.softphone.UGoAPIParam.PushCallPara;
import com.gl.softphone.UGoAPIParam.Stateinfo;
import com.gl.softphone.UGoAPIParam.VideoFrame;
import com.gl.softphone.UGoAPIParam.VideoInfo;
import com.gl.softphone.UGoAPIParam.VideoPara;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class UGoManager {
    private static final String TAG = "UGoManager";
    /**
     * Package-private and null until setCallback runs. pub_UGoInit reads it only once, when it
     * passes it to UGoInit, so assigning it later has no effect on that call.
     */
    IUGoCallbacks UGoCallbacks;

    /**
     * Receiver for calls coming back from native code: events as two ints and two strings, raw
     * byte payloads with an explicit length for the manager and send paths, and log lines with a
     * tag and level.
     */
    public interface IUGoCallbacks {
        void eventCallback(int type, int code, String param, String str);
        void managerCallback(byte[] bytes, int len);
        void sendCallback(byte[] bytes, int len);
        void traceCallback(String tag, String log, int level);
    }

    static {
        // Runs once, when the class initializes, so both libraries are present before any native
        // method below is first invoked; weiboffmpeg is loaded before Uvo.
        System.loadLibrary("weiboffmpeg");
        System.loadLibrary("Uvo");
    }

    /**
     * Loads the same two libraries in the same order as the static initializer. System.loadLibrary
     * ignores later calls for a name already loaded by the same class loader, so calling this
     * again only forces class initialization when that has not happened yet.
     */
    public static void loadLib() {
        System.loadLibrary("weiboffmpeg");
        System.loadLibrary("Uvo");
    }

    /**
     * Private so the only instance is the one held by SingletonStaticInternalClass.
     */
    private UGoManager() { }

    /**
     * Returns the holder's instance; the JVM initializes the holder class once, on first use, so
     * every caller gets the same object.
     */
    public static UGoManager getInstance() {
        return SingletonStaticInternalClass.get();

    }
    /**
     * Returns the rotation in degrees for a camera index, with the values swapped on one device
     * model matched case-insensitively by Build.MODEL. For example, index 0 gives 270 on that
     * model and 90 on any other; every non-zero index gives the opposite value.
     */
    public static int pub_getCameraRotation(int cameraIndex) {
        if (Build.MODEL.equalsIgnoreCase("Nexus 6P")) {
            if (cameraIndex == 0) {
                return 270;
            } else {
                return 90;
            }
        } else {
            if (cameraIndex == 0) {
                return 90;
            } else {
                return 270;
            }
        }
    }
    /**
     * On the same device model as pub_getCameraRotation the height comes back negated, for example
     * 480 becomes -480; on any other model it comes back unchanged.
     */
    public static int pub_getExternFrameHeight(int frameHeight) {
        if (Build.MODEL.equalsIgnoreCase("Nexus 6P")) {
            return -1 * frameHeight;
        } else {
            return frameHeight;
        }
    }
    /**
     * Holder whose static field is built only when get() is first called, which gives lazy
     * creation without explicit locking.
     */
    private static class SingletonStaticInternalClass {
        private static final UGoManager instance = new UGoManager();

        static UGoManager get() {
            return instance;
        }

        private SingletonStaticInternalClass() { }
    }

    /**
     * From here on, synchronized wrappers lock on the single shared instance, so each blocks until
     * any other synchronized native call returns.
     */
    public synchronized int pub_UGoGetState() {
        return UGoGetState();
    }

    /**
     * Passes the current UGoCallbacks field to native code, which is why setCallback has to come
     * first; if it was never called, null is passed.
     */
    public synchronized int pub_UGoInit(Context context, int logLevel) {
        return UGoInit(context, logLevel, UGoCallbacks);
    }

    public synchronized int pub_UGoDestroy() {
        return UGoDestroy();
    }

    /**
     * The log line is written only when callParam is non-null, but the native call is made in both
     * cases, including with null.
     */
    public synchronized int pub_UGoConferenceDial(Object callParam, int callParamLen) {
        if (callParam != null)
            Log.v(TAG, "java pub_UGoConferenceDial start ");
        return UGoConferenceDial(callParam);
    }

    public synchronized int pub_UGoRigister(String uri, String passwd, int expire) {
        return UGoRigister(uri, passwd, expire);
    }

    public synchronized int pub_UGoUnRigister() {
        return UGoUnRigister();
    }

    /**
     * Logs the uid, phone and mode fields before dialing when param is non-null; a null param
     * still reaches UGoDial.
     */
    public synchronized int pub_UGoDial(CallDialPara param, int len) {
        if (param != null)
            Log.v(TAG, "java pub_UGoDial uid= " + param.uid + "  phone=" + param.phone + "  mode=" + param.mode);
        return UGoDial(param);
    }

    public synchronized int pub_UGoAnswer() {
        return UGoAnswer();
    }

    public synchronized int pub_UGoHangup(int line) {
        return UGoHangup(line);
    }

    public synchronized int pub_UGoSetVideoState(int mode) {
        return UGoSetVideoState(mode);
    }


    /**
     * The caller's Stateinfo object is passed by reference, so anything the native side writes
     * into it is visible to the caller once this returns.
     */
    public synchronized int pub_UGoGetCallStateInfo(Stateinfo info_) {
        return UGoGetCallStateInfo(info_);
    }

    public synchronized int pub_UGoStartRecord(MediaFileRecordPara para) {
        return UGoStartRecord(para);
    }

    public synchronized int pub_UGoStopRecord() {
        return UGoStopRecord();
    }

    public synchronized int pub_UGoPlayFile(MediaFilePlayPara MediaPara) {
        return UGoPlayFile(MediaPara);
    }

    public synchronized int pub_UGoPauseFile() {
        return UGoPauseFile();
    }

    public synchronized int pub_UGoRestartFile() {
        return UGoRestartFile();
    }

    public synchronized int pub_UGoStopFile() {
        return UGoStopFile();
    }

    public synchronized int pub_UGoStopFileExact(int fileId) {
        return UGoStopFileExact(fileId);
    }
    public synchronized int pub_UgoSwitchLocalRemoteRender() {
        return UgoSwitchLocalRemoteRender();
    }
    public synchronized int pub_UgoSwitchRenderStream(int streamId, int hstrId) {
        return UgoSwitchRenderStream(streamId, hstrId);
    }
    public synchronized int pub_UGoSendDTMF(char dtmf) {
        return UGoSendDTMF(dtmf);
    }

    public synchronized int pub_UgoSetInt(String key, int value) {
        return UgoSetInt(key, value);
    }

    public synchronized int pub_UgoGetint(String key) {
        return UgoGetInt(key);
    }

    /**
     * This IM encode/decode group is not synchronized, unlike most wrappers, so these calls can
     * run at the same time as a synchronized native call on another thread.
     */
    public byte[] pub_UgoImBodyDecode(ImPbPara impara, int msgtype) {
        return UgoImBodyDecode(impara, msgtype);
    }

    public int pub_UgoImBodyEncode(String uid, int msgid, ImPbPara impara) {
        return UgoImBodyEncode(uid, msgid, impara);
    }

    public String pub_UgoImHeaderDecode(ImPbPara impara) {
        return UgoImHeaderDecode(impara);
    }

    public int pub_UgoImHeaderEncode(String uid, ImPbPara impara) {
        return UgoImHeaderEncode(uid, impara);
    }

    /**
     * Not synchronized, like the later voe and vie wrappers.
     */
    public int pub_voeSetVideoPlayable(int video_playable) {
        return voeSetVideoPlayable(video_playable);
    }

    public synchronized int pub_UGoSetLogFile(LogTracePara para, int c_level) {
        return UGoSetLogFile(para, c_level);
    }

    public synchronized int pub_UGoHDVoiceSDPMode(int mode) {
        return UGoHDVoiceSDPMode(mode);
    }

    /**
     * Writes through the holder rather than this, which touches the same object because only one
     * instance exists. It is not synchronized, so a concurrent pub_UGoInit may read the field
     * before or after the write.
     */
    public void setCallback(IUGoCallbacks callbacks) {
        SingletonStaticInternalClass.get().UGoCallbacks = callbacks;
    }

    /**
     * Wraps a routing state in a new EnvConfig with networktype 0 and sends it through
     * pub_UGoSetConfig with config id 104 and length 0. This method takes no lock itself; the lock
     * is taken inside pub_UGoSetConfig.
     */
    public void pub_UGoUpdateAudioRoutingState(int state) {
        UGoAPIParam.EnvConfig envconfig = new UGoAPIParam.EnvConfig();
        envconfig.routingState = state;
        envconfig.networktype = 0;
        getInstance().pub_UGoSetConfig(104, envconfig, 0);
    }
    /**
     * configBuf is an Object, so its expected type depends on configId;
     * pub_UGoUpdateAudioRoutingState shows one id paired with an EnvConfig.
     */
    public synchronized int pub_UGoSetConfig(int configId, Object configBuf, int configLen) {
        return UGoSetConfig(configId, configBuf, configLen);
    }
    public synchronized int pub_UGoGetConfig(int configId, Object configBuf, int configLen) {
        return UGoGetConfig(configId, configBuf, configLen);
    }

    public synchronized int pub_UGoStartVideo(int type) {
        return UGoStartVideo(type);
    }
    public synchronized int pub_UGoStopVideo(int type) {
        return UGoStopVideo(type);
    }
    public synchronized int pub_UGoReleaseVideo() {
        return UGoReleaseVideo();
    }
    public synchronized int pub_UGoCreateVideo(VideoPara para) {
        return UGoCreateVideo(para);
    }
    public synchronized int pub_UGoCreateReciveVideo(int chid) {
        return UGoCreateReciveVideo(chid);
    }
    public synchronized int pub_UGoStartReciveVideo() {
        return UGoStartReciveVideo();
    }

    public synchronized int pub_UgoSwitchCamera(CameraOpenPara para) {
        return UgoSwitchCamera(para);
    }

    /**
     * Forwards one raw frame buffer with its declared length, size, type and rotation; the
     * rotation can come from pub_getCameraRotation.
     */
    public synchronized int pub_UGoVideoFrame(
            byte[] videoBuf, int len, int width, int height, int type, int rotation) {
        return UGoVideoFrame(videoBuf, len, width, height, type, rotation);
    }

    //Live
    public synchronized int pub_UGoLiveEnterRoom(Object callParam, int callParamlen) {
        // Same pattern as the dial wrappers: the log line appears only for a non-null callParam,
        // but the native call always runs.
        if (callParam != null)
            Log.v(TAG, "java pub_UGoLiveEnterRoom start ");
        return UGoLiveEnterRoom(callParam);
    }

    public synchronized int pub_UGoLiveExit(int connectid) {
        return UGoLiveExit(connectid);
    }

    /**
     * Only callParam reaches the native method; the mute and manager variants below are separate
     * native entry points.
     */
    public synchronized int pub_UGoLiveMute(Object callParam, int connectid) {
        if (callParam != null)
            Log.v(TAG, "java pub_UGoLiveMute start ");
        return UGoLiveMute(callParam);
    }
    public synchronized int pub_UGoLiveMuteForManager(Object callParam, int connectid) {
        if (callParam != null)
            Log.v(TAG, "java pub_UGoLiveMute start ");
        return UGoLiveMuteForManager(callParam);
    }

    public synchronized int pub_UGoLiveQuery() {
        return UGoLiveQuery();
    }
    public synchronized int pub_UGoManagerLiveQuery(Object callParam) {
        return UGoLiveQueryForManager(callParam);
    }

    public synchronized int pub_UGoLiveGetkey(Object callParam, int len) {
        if (callParam != null)
            Log.v(TAG, "java pub_UGoLiveSetkey start ");
        return UGoLiveGetkey(callParam);
    }
    public synchronized int pub_UGoManagerLiveGetkey(Object callParam, int len) {
        if (callParam != null)
            Log.v(TAG, "java pub_UGoLiveSetkey start ");
        return UGoLiveGetkeyForManager(callParam);
    }

    public synchronized int pub_UGoLivePlaySvideo(Object callParam) {
        if (callParam != null)
            Log.v(TAG, "java UGoLivePlaySvideo start ");
        return UGoLivePlaySvideo(callParam);
    }

    public synchronized int pub_UGoLiveStopSvideo() {
        return UGoLiveStopSvideo();
    }

    public synchronized int pub_UGoLiveStartRoomLink(Object callParam) {
        if (callParam != null)
            Log.v(TAG, "java UGoLiveStartRoomLink start ");
        return UGoLiveStartRoomLink(callParam);
    }

    public synchronized int pub_UGoLiveStopRoomLink(String linkId) {
        return UGoLiveStopRoomLink(linkId);
    }

    public synchronized int pub_UGoGetInputSpeechLevel() {
        return UGoGetInputSpeechLevel();
    }

    public synchronized int pub_UGoGetSpeechNetworkLevel() {
        return UGoGetSpeechNetworkLevel();
    }

    /**
     * These return native strings instead of status codes and are still serialized by the instance
     * lock.
     */
    public synchronized String pub_UGoGetVersion() {
        return UGoGetVersion();
    }

    public synchronized String pub_UGoGetWorkingMgw() {
        return UGoGetWorkingMgw();
    }

    public synchronized int pub_UGoLiveGetEnhanceVideo(int majorVersion) {
        return UGoLiveGetEnhanceVideo(majorVersion);
    }

    public synchronized int pub_UGoEnableMonitor(int Duration) {
        return UGoEnableMonitor(Duration);
    }

    public synchronized int pub_UGoLiveManage(Object callParam, int managetype) {
        if (callParam != null)
            Log.v(TAG, "java pub_UGoLiveManage start ");
        return UGoLiveManage(callParam);
    }
    public synchronized int pub_UGoLiveManageForManager(Object callParam, int managetype) {
        if (callParam != null)
            Log.v(TAG, "java pub_UGoLiveManage start ");
        return UGoLiveManageForManager(callParam);
    }

    public synchronized int pub_UGoLiveViewEnterRoom(Object callParam, String stream, int callParamlen) {
        if (callParam != null)
            Log.v(TAG, "java pub_UGoLiveEnterRoom start ");
        return UGoLiveViewEnterRoom(callParam, stream);
    }

    public synchronized int pub_UGoSetManagerInfo(Object callParam) {
        return UGoSetManagerInfo(callParam);
    }

    public synchronized int pub_UGoSetPlayoutEnable(boolean enable) {
        return UGoSetPlayoutEnable(enable);
    }

    public synchronized int pub_UGoSetRecordEnable(boolean enable) {
        return UGoSetRecordEnable(enable);
    }

    /**
     * Unpacks twenty-two fields of the EmodelValue holder into separate native arguments, so value
     * must be non-null. The native side receives the field objects themselves, so anything it
     * writes into them can be read back through value afterward.
     */
    public synchronized int pub_UGoGetEmodelValue(EmodelValue value) {
        return UGoGetEmodelValue(value.emodel_mos, value.emodel_ppl, value.stats_delay,
                value.stats_jitter, value.stats_info, value.call_report, value.real_ppl,
                value.err_seats, value.codec_rate_bps, value.cand_rtpp_info, value.ice_info,
                value.evt_stats_info, value.qos_delta_info, value.qos_singlepass_info,
                value.remote_qos, value.video_qos, value.mutivideoQos, value.playout_delta,
                value.playout_cost, value.record_delta, value.record_cost, value.thread_monitor);
    }

    public synchronized int pub_UGoSetMixScaleWithMic(int c_scale, int c_bg_scale) {
        return UGoSetMixScaleWithMic(c_scale, c_bg_scale);
    }

    public synchronized int pub_UgoChangeAudioFxType(int fx_type) {
        return UGoChangeAudioFxType(fx_type);
    }

    /**
     * Remote, speaker and mic mute are three independent native switches; each takes a boolean and
     * returns the native status.
     */
    public synchronized int pub_UGoSetRemoteMute(boolean mute) {
        return UGoSetRemoteMute(mute);
    }
    public synchronized int pub_UGoSetSpeakerMute(boolean mute) {
        return UGoSetSpeakerMute(mute);
    }
    public synchronized int pub_UGoSetMicMute(boolean mute) {
        return UGoSetMicMute(mute);
    }
    /**
     * Hands a received message buffer to native code; the HTTP variant also passes an explicit
     * size, while the TCP variant passes only the array.
     */
    public synchronized int pub_UGoTcpRecvMsg(int msgtype, byte[] msgbuf) {
        return UGoTcpRecvMsg(msgtype, msgbuf);
    }
    public synchronized int pub_UGoDetectNatType(int reDetect) {
        return UGoDetectNatType(reDetect);
    }
    public synchronized int pub_UGoHttpRecvMsg(int msgtype, byte[] msgbuf, int size) {
        return UGoHttpRecvMsg(msgtype, msgbuf, size);
    }
    /**
     * Swaps the playing audio for a new file: pause, stop, load the file into memory, play it,
     * then restart playback. It returns the first non-zero native status it meets, 0 after a
     * successful restart, and -1 for any exception, such as a missing file.
     */
    public synchronized int pub_UGoChangeToNewMusic(String filePath,
                                                    int c_count,int fileFlag,int direction) {
        try {
            // Calls the native method directly rather than pub_UGoPauseFile; the lock is already
            // held, since this method is synchronized.
            int ret = UGoPauseFile();
            if (ret != 0) {
                return ret;
            } else {
                // Waits 300 ms after a successful pause before stopping, while still holding the
                // instance lock, so other synchronized calls are blocked during the wait.
                Thread.sleep(300);
            }

            // Stop runs only after pause returned 0; a failure at either step leaves the new file
            // unread.
            ret = UGoStopFile();
            if (ret != 0) {
                return ret;
            } else {
                Thread.sleep(50);
            }

            // The whole file is read into a byte array sized by available(); the array, not a
            // path, is what reaches native code.
            File file = new File(filePath);
            InputStream in = new FileInputStream(file);
            byte[] data = new byte[in.available()];
            in.read(data);
            in.close();

            // Mode 1 with audioData set and an empty filepath is the in-memory layout this class
            // uses for both file-playback helpers. c_count goes to iLoop, fileFlag to iFileFormat
            // and direction to iDirect.
            MediaFilePlayPara MediaPara = new MediaFilePlayPara();
            MediaPara.mode = 1;
            MediaPara.audioData = data;
            MediaPara.data_size = MediaPara.audioData.length;
            MediaPara.filepath = "";
            MediaPara.iFileFormat = fileFlag;
            MediaPara.iDirect = direction;
            MediaPara.iLoop = c_count;

            // Calls the synchronized wrapper from inside a synchronized method; Java locks are
            // re-entrant, so this does not deadlock.
            ret = pub_UGoPlayFile(MediaPara);
            if (ret != 0) {
                return ret;
            }

            // Restart is issued last, after the new data has been handed over, which resumes the
            // playback paused at the start.
            ret = UGoRestartFile();
            return ret;
        } catch (Exception e) {
            return -1;
        }
    }
    /**
     * Same loading and parameter setup as pub_UGoChangeToNewMusic but without the pause and stop
     * steps, so it just starts the file alongside whatever state playback is already in. An
     * exception returns -1.
     */
    public synchronized int pub_UGoPlayFileWithName(String filePath,
                                                    int c_count,int fileFlag, int direction) {
        try {
            File inputFile = new File(filePath);
            InputStream in = new FileInputStream(inputFile);
            byte[] data = new byte[in.available()];
            in.read(data);
            in.close();
            MediaFilePlayPara fileplayinfo = new UGoAPIParam.MediaFilePlayPara();
            fileplayinfo.mode = 1;
            fileplayinfo.audioData = data;
            fileplayinfo.data_size = fileplayinfo.audioData.length;
            fileplayinfo.filepath = "";
            fileplayinfo.iFileFormat = fileFlag;
            fileplayinfo.iDirect = direction;
            fileplayinfo.iLoop = c_count;

            // The native status from the play call is returned as is.
            return pub_UGoPlayFile(fileplayinfo);
        } catch (Exception e) {
            return -1;
        }
    }
    /**
     * The remaining synchronized wrappers each forward one parameter object or state value
     * unchanged.
     */
    public synchronized int pub_UGoRespondPushCall(PushCallPara para) {
        return UGoRespondPushCall(para);
    }
    public synchronized int pub_UGoTcpUpdateState(int state) {
        return UGoTcpUpdateState(state);
    }
    public synchronized int pub_UGoUpdateSystemState(int state) {
        return UGoUpdateSystemState(state);
    }

    /**
     * Neither this wrapper nor the voe and vie wrappers after it are synchronized, so they do not
     * wait for the instance lock.
     */
    public int pub_voeSetLiveSubType(final int subType) {
        return voeSetLiveSubType(subType);
    }
    public int pub_voeSetSpeakerVolume(int vol) {
        return voeSetSpeakerVolume(vol);
    }
    public int pub_voeSetMicVoulme(int vol) {
        return voeSetMicVoulme(vol);
    }
    public int pub_vieInitVideo(VideoInfo info) {
        return vieInitVideo(info);
    }
    public int pub_vieReleaseVideo() {
        return vieReleaseVideo();
    }
    public int pub_voeCreateAudioStream() {
        return voeCreateAudioStream();
    }
    public int pub_voeDeleteAudioStream() {
        return voeDeleteAudioStream();
    }
    public int pub_voeGetState() {
        return voeGetState();
    }
    public int pub_voeSetState(int state) {
        return voeSetState(state);
    }
    public int pub_voeSetAudioStream(AudioInfo info) {
        return voeSetAudioStream(info);
    }
    public int pub_voeSetAudioCallType(int audioCallType) {
        return voeSetAudioCallType(audioCallType);
    }
    /**
     * receiveFrequency is a Java char, a 16-bit unsigned value, passed along with the enable flag.
     */
    public int pub_voeEnableAudioPlayload(boolean enable, char receiveFrequency) {
        return voeEnableAudioPlayload(enable, receiveFrequency);
    }
    public int pub_voeEnableAudioSend(boolean enable) {
        return voeEnableAudioSend(enable);
    }
    public int pub_voeEnableAudioReceive(boolean enable) {
        return voeEnableAudioReceive(enable);
    }
    /**
     * Returns null when the native call reports a negative status; otherwise builds a new
     * ARGB_8888 Bitmap from the pixels the native side placed in the frame.
     */
    public Bitmap pub_voeGetLastRenderedFrame(int viewNum, int videoPos) {
        VideoFrame vFrame = new VideoFrame();
        // vFrame is created fresh for each call and filled through its reference; its pBuf, width
        // and height are read only on success.
        int ret = voeGetLastRenderedFrame(viewNum, videoPos, vFrame);
        Bitmap bitmap = null;

        // Zero counts as success here. Bitmap.createBitmap needs pBuf to hold at least width times
        // height values, and it throws if either size is not positive.
        if (ret >= 0) {
            bitmap = Bitmap.createBitmap(vFrame.pBuf, vFrame.width, vFrame.height,
                    Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }

    /**
     * Native entry points implemented in the libraries loaded at class initialization. They are
     * package-private, so outside callers go through the pub_ wrappers.
     */
    native int UgoSetInt(String key, int value);
    native int UgoGetInt(String key);
    native int UgoImHeaderEncode(String uid, ImPbPara impara);
    native String UgoImHeaderDecode(ImPbPara impara);
    native int UgoImBodyEncode(String uid, int msgid, ImPbPara impara);
    native byte[] UgoImBodyDecode(ImPbPara impara, int msgtype);
    /**
     * Takes the Android Context and the callbacks object that native code uses to report events,
     * payloads and log lines.
     */
    native int UGoInit(Context context, int logLevel, IUGoCallbacks callbacks);
    native int UGoSendDTMF(char dtmf);
    native int UGoGetState();
    native int UGoConferenceDial(Object callParam);
    native int UGoRigister(String uri, String passwd, int expire);
    native int UGoUnRigister();
    native int UGoDial(CallDialPara param);
    native int UGoAnswer();
    native int UGoHangup(int line);
    native int UGoSetVideoState(int mode);
    native int UGoStartRecord(MediaFileRecordPara para);
    native int UGoStopRecord();
    native int UGoGetCallStateInfo(Stateinfo info_);
    native int UGoPlayFile(MediaFilePlayPara MediaPara);
    native int UGoPauseFile();
    native int UGoRestartFile();
    native int UGoStopFile();
    native int UgoSwitchRenderStream(int streamId, int stream);
    native int UGoStopFileExact(int streamId);
    native int UgoSwitchLocalRemoteRender();
    native int UGoHDVoiceSDPMode(int mode);
    native int voeSetVideoPlayable(int video_playable);
    native int UGoSetLogFile(LogTracePara para, int c_level);
    native int UGoSetConfig(int configId, Object configBuf, int configLen);
    native int UGoGetConfig(int configId, Object configBuf, int configLen);
    native int UGoSetManagerInfo(Object callParam);
    native int UGoStartVideo(int type);
    native int UGoStopVideo(int type);
    native int UGoReleaseVideo();
    native int UGoCreateVideo(VideoPara para);
    native int UGoCreateReciveVideo(int chid);
    native int UGoStartReciveVideo();
    /**
     * The raw frame entry point used by pub_UGoVideoFrame; len and the dimensions are passed
     * separately from the array.
     */
    native int UGoVideoFrame(byte[] videoBuf, int len, int width, int height, int type, int rotation);
    native int UgoSwitchCamera(CameraOpenPara para);
    native int UGoLiveEnterRoom(Object callParam);
    native int UGoLiveExit(int connectid);
    native int UGoLiveQuery();
    native int UGoLiveQueryForManager(Object callParam);
    native int UGoLiveGetkey(Object callParam);
    native int UGoLiveGetkeyForManager(Object callParam);
    native int UGoLivePlaySvideo(Object callParam);
    native int UGoLiveStopSvideo();
    native int UGoLiveStartRoomLink(Object callParam);
    native int UGoLiveStopRoomLink(String linkId);
    native int UGoGetInputSpeechLevel();
    native int UGoGetSpeechNetworkLevel();
    native String UGoGetVersion();
    native String UGoGetWorkingMgw();
    native int UGoLiveGetEnhanceVideo(int majorVersion);
    native int UGoEnableMonitor(int Duration);
    native int UGoLiveManage(Object callParam);
    native int UGoLiveMute(Object callParam);
    native int UGoLiveMuteForManager(Object callParam);
    native int UGoLiveManageForManager(Object callParam);

    //view
    native int UGoLiveViewEnterRoom(Object callParam, String connectid);
    native int UGoDestroy();
    native int UGoSetPlayoutEnable(boolean enable);
    native int UGoSetRecordEnable(boolean enable);
    /**
     * Parameter order must match the argument order in pub_UGoGetEmodelValue, since twenty-two
     * values are passed by position.
     */
    native int UGoGetEmodelValue(
            UGoAPIParam.EmodelInfo emodelMos, UGoAPIParam.EmodelInfo emodelPpl,
            UGoAPIParam.EmodelInfo statsDelay, UGoAPIParam.EmodelInfo statsJitter,
            UGoAPIParam.StatsInfo statsInfo, UGoAPIParam.UgoCallInfo callReport,
            UGoAPIParam.EmodelInfo callEmodel, UGoAPIParam.ErrReportSeatsNumber seatsnum,
            UGoAPIParam.EmodelInfo bitrate, UGoAPIParam.CandRtppInfo candinfo,
            UGoAPIParam.IceInfo iceinfo, UGoAPIParam.EvtStatsInfo evt_stats_info,
            UGoAPIParam.QosDeltaInfo qosinfo, UGoAPIParam.QosSinglepass qossingleinfo,
            UGoAPIParam.RemoteQos remoteQosInfo, Object video_qos,
            Object[] multi_video_qos, UGoAPIParam.EmodelInfo playout_delta_info,
            UGoAPIParam.EmodelInfo playout_cost_info, UGoAPIParam.EmodelInfo record_delta_info,
            UGoAPIParam.EmodelInfo record_cost_info, UGoAPIParam.ThreadMonitorInfo threadMonitorInfo
    );
    /**
     * Lower-level audio and video stream controls, reached through the unsynchronized pub_voe and
     * pub_vie wrappers.
     */
    native int voeSetState(int state);
    native int voeGetState();
    native int voeCreateAudioStream();
    native int voeDeleteAudioStream();
    native int vieInitVideo(VideoInfo info);
    native int vieReleaseVideo();
    native int voeEnableAudioPlayload(boolean enable, char receiveFrequency);
    native int voeEnableAudioSend(boolean enable);
    native int voeEnableAudioReceive(boolean enable);
    native int voeSetAudioStream(AudioInfo info);
    native int voeSetAudioCallType(int audioCallType);
    native int voeGetLastRenderedFrame(int viewNum, int videoPos, VideoFrame vFrame);
    native int voeSetLiveSubType(final int subType);
    native int voeSetSpeakerVolume(int vol);
    native int voeSetMicVoulme(int vol);

    /**
     * Mixing, effect, mute, message and state entry points reached through the synchronized
     * wrappers above.
     */
    native int UGoSetMixScaleWithMic(int gain_scale, int channel_gain_scale);
    native int UGoChangeAudioFxType(int audio_fx_type);
    native int UGoSetRemoteMute(boolean mute);
    native int UGoSetSpeakerMute(boolean mute);
    native int UGoSetMicMute(boolean mute);
    native int UGoTcpRecvMsg(int msgtype, byte[] msgbuf);
    native int UGoDetectNatType(int reDetect);
    native int UGoHttpRecvMsg(int msgtype, byte[] msgbuf, int size);
    native int UGoRespondPushCall(UGoAPIParam.PushCallPara para);
    native int UGoTcpUpdateState(int state);
    /**
     * Last native entry point, called only through pub_UGoUpdateSystemState.
     */
    native int UGoUpdateSystemState(int state);

}
