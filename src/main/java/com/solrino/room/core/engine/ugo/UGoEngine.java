/*
 * Wraps the UGoManager live-audio engine in a process-wide singleton. Callers set one or two
 * listeners, then call initDevice (directly or through enterLiveRoom or initAndRequestKey) to init
 * and configure the engine, then issue room, mic, mute and key requests. The engine answers
 * through the four IUGoCallbacks methods: eventCallback goes through switchEvent2 into
 * onCallingEvent, which turns reason codes into listener calls, toasts or log lines. sendCallback
 * and managerCallback unpack a length-prefixed packet, sign it with MD5 and post it through
 * ApiLiveModel, and enterAvRoom hands the HTTP reply back with pub_UGoHttpRecvMsg. lastSeq links
 * these paths: reason 2303 resets it, the next op 209 header sets it, and reason 2301 drops older
 * query results.
 */
package com.solrino.room.core.engine.ugo;

import android.os.Build;
import android.text.TextUtils;

import com.gl.softphone.NewCallUpload;
import com.gl.softphone.UGoAPIParam;
import com.gl.softphone.UGoManager;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.PingUtil;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.encrypt.BytesCodec;
import com.solrino.base.utils.encrypt.EncryptUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.live.DataMicMuteResult;
import com.solrino.room.R;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.engine.base.bean.DataUgoOnMic;
import com.solrino.room.core.engine.base.bean.LiveManageMicParam;
import com.solrino.room.core.engine.base.bean.LiveManageQueryData;
import com.solrino.room.core.engine.base.bean.LiveManagerData;
import com.solrino.room.core.engine.base.bean.LiveManagerGetKeyData;
import com.solrino.room.core.engine.base.bean.LiveManagerHangUpData;
import com.solrino.room.core.engine.base.bean.LiveManagerMuteData;
import com.solrino.room.core.engine.base.bean.ResponseUogo;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.manager.LiveMusicManager;
import com.solrino.room.network.ApiLiveModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.voiceengine.AudioDeviceManager;

import account.ServiceHub;
import app.appinit.AppResources;
import app.log.AppLogger;
import net.lanvotro.NetworkUtils2;

/**
 * Engine state lives in the single instance (listeners, speaker list, lastSeq) plus the static
 * init flag. release() and destroyEngine(0) drop the listeners along with the instance, while
 * destroyEngine(-1) keeps them.
 */
public class UGoEngine implements UGoManager.IUGoCallbacks {

    private static final String TAG = "UgoEngine";
    /**
     * Sent as width and height in the live config JSON that enterLiveRoom builds.
     */
    public static final int VIDEO_WIDTH = 960;
    public static final int VIDEO_HEIGHT = 540;
    /**
     * Header op value whose sn is copied into lastSeq by sendCallback and managerCallback, but
     * only while lastSeq holds the Integer.MAX_VALUE marker that reason 2303 sets.
     */
    private static final String OP_SN_SYNC = "209";
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile UGoEngine instance;
    /**
     * Static, so it tracks the native engine rather than one instance. It is set from
     * pub_UGoInit's result in initDevice, cleared by release and destroyEngine, and read by
     * needInit to skip re-init for roles 2 and 3.
     */
    private static boolean initResultSuccess = false;
    /**
     * Main callback. sendCallback drops packets while it is null, and most reason codes in
     * onCallingEvent are forwarded here.
     */
    private UgoEngineCallback listener;
    /**
     * Second callback, used by the mic and manager flows. managerCallback drops packets while it
     * is null, and it supplies the host id and room id for that signature.
     */
    private UgoRoomCallback micListener;
    /**
     * Created on the first event 201 and reused afterwards. The same list object goes to every
     * listener call and is cleared and refilled on the next 201.
     */
    private List<String> hostSpeakerList;
    /**
     * Sequence floor for query results under reason 2301. It starts at 0, so every non-negative
     * seq passes; a successful 2303 sets it to Integer.MAX_VALUE, so every result is dropped; then
     * it takes the sn of the next op 209 header. Example: after 2303, a header with sn 7 sets it
     * to 7; a result with seq 5 is then ignored and one with seq 7 is delivered.
     */
    private int lastSeq;

    /**
     * Private so that instances come only from getInstance.
     */
    private UGoEngine()
    {

    }

    /**
     * Dispatches raw engine events. Several types are folded into onCallingEvent groups (1 and 10
     * into 89, 3 and 12 into 96, 100 into 87, 101 into 88, 102 into 98). Types 14, 20 and 201 go
     * straight to the listener, and unknown types are only logged.
     */
    private void switchEvent2(int event_type, int reason, String message, String param)
    {
        // Events 20 and 201 are left out of the entry log; every other event is logged with all
        // four arguments.
        if(event_type != 20 && event_type != 201)
        {
            AppLogger.debug("UGoCallback switchEvent() event: "+event_type+", reason: "+reason+", message: "+message+", param: "+param);
        }

        switch(event_type)
        {
            default:
                AppLogger.debug("UGoCallback switchEvent() unknow, eventType: "+event_type);
                break;

            case 1:
            case 10:
                onCallingEvent(89, reason, message, param);
                break;

            case 3:
            case 12:
                onCallingEvent(96, reason, message, param);
                break;

            case 14:
                // Event 14 only notifies onUgoRelease; no engine state changes.
                if(listener!=null){
                    listener.onUgoRelease();
                }
                AppLogger.debug("a music play finish");
                break;

            case 100:
                handleEnterLiveEvent(reason, message, param);
                break;

            case 101:
                handleExitLiveEvent(reason, message, param);
                break;

            case 102:
                handleMicEvent(reason, message, param);
                break;

            case 20:
                {
                    // One slot for every count the 4-bit count field can hold (0..15).
                    int[] roomIds = new int[16];
                    // isNewArray[j] becomes 1 when some decoded entry equals j+1, so only entry
                    // values 1 to 5 are marked; any other value, including 0, leaves the array
                    // untouched.
                    int[] isNewArray = new int[5];
                    // bits 24~27 hold the number of 4-bit entries
                    int index = 0x0F&(reason>>24);
                    // Reset on every event 20 so that the flag reflects only the latest report.
                    hasPendingLiveState = false;
                    // A count of exactly 14 skips decoding, leaving isNewArray all zero and the
                    // flag false.
                    if(14 != index)
                    {
                        // Entry i sits in bits 4*i to 4*i+3. For i = 6 the nibble read is the
                        // count field itself.
                        for(int i=0;i<index;i++)
                        {
                            roomIds[i] = 0x0F&(reason>>(4*i));
                            int j = 0;
                            for(j=0;j<5;j++)
                            {
                                if((j+1)==roomIds[i])
                                {
                                    isNewArray[j] = 1;
                                }
                            }
                        }
                        // Second pass over the same entries, looking only for the value 14 and
                        // setting hasPendingLiveState at the first match.
                        for(int i=0;i<index;i++) {
                            roomIds[i] = 0x0F&(reason>>(4*i));
                            if(14 == roomIds[i]) {
                                hasPendingLiveState = true;
                                break;
                            }
                        }
                    }
                    // The listener is called even when decoding was skipped, so it always gets the
                    // result of the latest event 20.
                    if(listener!=null){
                        listener.onUgoAudio(isNewArray, hasPendingLiveState);
                    }
                }
                break;

            case 201:
                // Creates the list lazily, then clears it so it holds only this event's ids.
                if(hostSpeakerList == null){
                    hostSpeakerList = new ArrayList<>();
                }
                hostSpeakerList.clear();
                // message is a ';'-separated id list. A null or empty message leaves the list
                // empty, and an inner empty segment, as in a;;b, is kept as an empty string.
                if(!TextUtils.isEmpty(message)){
                    String[] ids = message.split(";");
                    for(String id : ids){
                        hostSpeakerList.add(id);
                    }
                }

                if(listener!=null){
                    listener.onHostSpeakerStateChange(hostSpeakerList);
                }
                break;
            // Event 50 is only logged.
            case 50:
                AppLogger.debug("shortVideo on engine video is not playable callback: message-" + message + ", param-" + param);
                break;
        }
    }

    /**
     * Package-private flag written by event 20 and passed to onUgoAudio; it is true when any
     * decoded entry equals 14.
     */
    boolean hasPendingLiveState = false;

    /**
     * Enter-room results are handled as onCallingEvent group 87. There, reason 0 hands param to
     * onUgoMessage, and every non-zero reason other than 97 produces an error text.
     */
    private void handleEnterLiveEvent(int reason, String message, String param)
    {
        AppLogger.debug("switchEnterLiveEvent reason: "+reason+"@message: "+message+"@param: "+param);
        onCallingEvent(87,reason,message,param);

    }

    /**
     * Exit-room results go to group 88, which maps reasons 0/30, 35, 54 and 2300 onto listener
     * calls.
     */
    private void handleExitLiveEvent(int reason, String message, String param)
    {
        AppLogger.debug("switchExitLiveEvent reason: "+reason+"@message: "+message+"@param: "+param);
        onCallingEvent(88,reason,message,param);
    }


    /**
     * Mic, key, mute, query and short-video results all arrive as event 102 and are split by
     * reason in group 98.
     */
    private void handleMicEvent(int reason, String message, String param)
    {
        onCallingEvent(98,reason,message,param);

    }

    /**
     * Static teardown. The native engine is destroyed only if the last init succeeded. The flag
     * and the singleton are then cleared, so the next getInstance builds a fresh object with no
     * listeners, speaker list or lastSeq.
     */
    public static void release() {
        if (initResultSuccess) {
            UGoManager.getInstance().pub_UGoDestroy();
        }
        initResultSuccess = false;
        instance = null;
        AppLogger.debug("uGoEngineRelease: initResultSuccess = "+initResultSuccess);
    }

    /**
     * Posts a signed request from sendCallback or managerCallback to the server through
     * ApiLiveModel, tagged with the current inter-param tag, and feeds the reply back into the
     * engine.
     */
    private void enterAvRoom(String authStr, final String op, String uid, String sign) {
        ApiLiveModel.getDefault().enterAvRoomProxy(authStr, op, uid, sign,
                LivePlayRoomManager.getInstance().getInterParamTag(),
                "Android_LiveStreamingActivity", new ApiResponseCallback<ResponseUogo>() {
                    // A failure is only logged, so the engine gets no reply for this op.
                    @Override
                    public void onFailure2(Throwable exception) {
                        AppLogger.debug("ResponseUogo:failure");
                    }

                    @Override
                    public void onSuccess(ResponseUogo object) {
                        AppLogger.debug("ResponseUogo:" + object.getData().dispatchResult);
                        // dispatchResult is a query-style string such as op=5&resp=..., split
                        // first on '&' and then on '='.
                        String dispatchResult = object.getData().dispatchResult;
                        // If no resp pair is present, the engine receives length 0 with this
                        // 1024-byte zeroed buffer.
                        byte[] respMsg = new byte[1024];
                        int rc = 0;
                        int rOp = 0;
                        String[] splitDispatchResult = dispatchResult.split("&");
                        for (int i = 0; i < splitDispatchResult.length; i++) {
                            String[] results = splitDispatchResult[i].split("=");
                            if ("op".equals(results[0])) {
                                // op is parsed as a decimal int; a non-numeric value throws
                                // NumberFormatException out of onSuccess.
                                rOp = Integer.parseInt(results[1]);
                            } else if ("resp".equals(results[0])) {
                                try {
                                    // resp is URL-decoded as UTF-8 and turned into bytes by
                                    // BytesCodec. rc is that byte count, so the length passed on
                                    // matches respMsg.
                                    rc = BytesCodec.toBytes(URLDecoder.decode(results[1], "UTF-8")).length;
                                    respMsg = BytesCodec.toBytes(URLDecoder.decode(results[1], "UTF-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        AppLogger.debug("[" + rc + "] op[" + rOp + "]");
                        // Hands the decoded bytes, their length and the op from the reply back to
                        // the engine.
                        UGoManager.getInstance().pub_UGoHttpRecvMsg(rc, respMsg, rOp);
                    }
                });
    }

    /**
     * Double-checked locking. The unsynchronized check skips the lock once an instance exists, and
     * the second check inside the lock stops two threads from each creating one.
     */
    public static UGoEngine getInstance() {
        if (instance == null) {
            synchronized (UGoEngine.class) {
                if (instance == null) {
                    instance = new UGoEngine();
                }
            }
        }
        return instance;
    }


    /**
     * Builds a one-entry management request; manage_num is 1 to match the single object in
     * manage_info. Example: uid 42 with operate 0 gives manage_info [{"uid":"42","operate":0}].
     */
    private UGoAPIParam.LiveManagePara buildLiveManagePara(String uid, int operate) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("operate", operate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);
        UGoAPIParam.LiveManagePara liveManageParam = new UGoAPIParam.LiveManagePara();
        liveManageParam.manage_info = jsonArray.toString();
        liveManageParam.manage_num = 1;
        AppLogger.debug("live manager param:" + liveManageParam.manage_info);
        return liveManageParam;
    }

    /**
     * Decides whether initDevice must destroy and re-init the native engine. Role 1 always does.
     * Role 3, and role 2 with init true, do so only when the last init did not succeed. Every
     * other combination, including role 2 with init false, always does.
     */
    private boolean needInit(int role, boolean init) {
        if (role == 1) {
            return true;
        } else if (role == 3) {
            return !initResultSuccess;
        } else if (role == 2 && init) {
            return !initResultSuccess;
        }
        return true;
    }

    /**
     * Applies three config blocks on every initDevice call, whether or not init ran: type 1 TCP
     * settings, type 0 general settings and type 100 media settings. Each result is only logged
     * and never stops the later steps.
     */
    private void configEngine() {
        UGoAPIParam.TcpConfig tcpConfig = new UGoAPIParam.TcpConfig();
        tcpConfig.tcp_enabled = false;
        //set tcp config
        int tcpResult = UGoManager.getInstance().pub_UGoSetConfig(1, tcpConfig, 0);
        if (tcpResult == 0) {
            AppLogger.debug("tcp_result success:" + tcpResult);
        } else {
            AppLogger.debug("tcp_result fail:" + tcpResult);
        }

        UGoAPIParam.UGoConfig paramUgo = new UGoAPIParam.UGoConfig();
        paramUgo.rc4_enabled = false;
        paramUgo.video_enabled = false;
        paramUgo.pb_enabled = true;
        paramUgo.platform = 4;
        paramUgo.brand = "uxinlive";
        paramUgo.phone = null;
        // The engine uid is the current account id from ServiceHub, as a decimal string.
        long userId = ServiceHub.getInstance().getAccountService().getAccountId();

        paramUgo.uid = String.valueOf(userId);

        int paramResult = UGoManager.getInstance().pub_UGoSetConfig(0, paramUgo, 0);
        if (paramResult == 0) {
            AppLogger.debug("param_result success:" + paramResult);
        } else {
            AppLogger.debug("param_result fail:" + paramResult);
        }

        UGoAPIParam.MediaConfig mediaConfig = new UGoAPIParam.MediaConfig();
        // The media block is read first and written back, so only ucFecEnable changes and the
        // other media fields keep the engine's current values.
        UGoManager.getInstance().pub_UGoGetConfig(100, mediaConfig, 0);
        mediaConfig.ucFecEnable = 1; // 上行启用fec
        int resultMedia = UGoManager.getInstance().pub_UGoSetConfig(100, mediaConfig, 0); // 设置
        if (resultMedia == 0) {
            AppLogger.debug("fec_result success:" + resultMedia);
        } else {
            AppLogger.debug("fec_result fail:" + resultMedia);
        }
    }


    /**
     * Order of steps: the ring is stopped before the exit request with type 30, and the audio
     * device is resumed only after that request.
     */
    public void resetAudioAfterExit() {
        AudioDeviceManager.getInstance().stopRing(true);
        exitLiveRoom(30);
        AudioDeviceManager.getInstance().audioDeviceResume();
    }

    /**
     * Turns a calling-event group and reason into listener calls, toasts and a final log line. s
     * is the tag [group_reason], for example [98_2300], appended to every toast and error text so
     * the codes show alongside the message.
     */
    public void onCallingEvent(int callingEventType, int reason, String message, String param) {

        String message1;
        String s = "[" + callingEventType + "_" + reason  + "]";
        switch (callingEventType) {
            case 87: {
                int resId;
                // Reasons 0 and 97 leave resId at 0, so no error is reported. Any reason without
                // its own case, 2063 included, uses the generic enter-room error text.
                switch (reason) {
                    case 0:
                        if (listener != null) {
                            listener.onUgoMessage(param);
                        }
                        resId = 0;
                        break;
                    case 97:
                        resId = 0;
                        break;
                    case 2072:
                        resId = R.string.live_enter_room_error_host_code_2072;
                        break;
                    case 2300:
                        resId = R.string.live_tips_mms_http_fail;
                        // On 2300 the address from pub_UGoGetWorkingMgw is also pinged
                        // asynchronously under the label given here, besides reporting the error.
                        PingUtil.pingHostAsync("diconnect_service_toast",UGoManager.getInstance().pub_UGoGetWorkingMgw());
                        break;
                    case 2064:
                        resId = R.string.live_enter_room_error_audience_code_2064;
                        break;
                    case 2065:
                        resId = R.string.live_enter_room_error_audience_code_2065;
                        break;
                    case 2063:
                    default:
                        resId = R.string.live_enter_room_error_tips;
                        break;
                }
                // Example: reason 2064 gives the audience 2064 text followed by [87_2064], passed
                // to onUgoError together with the raw reason.
                if (resId != 0) {
                    String toastText = AppResources.getInstance().getContext().getString(resId) + s;
                    if (listener != null) {
                        listener.onUgoError(reason, toastText);
                    }
                }
                message1 = "enter live room";
                break;
            }
            case 88:
                // Reasons 0 and 30 both call onUgoStart; reasons without a case here only reach
                // the final log.
                switch (reason) {
                    case 0:
                    case 30:
                        if (listener != null) {
                            listener.onUgoStart();
                        }
                        break;
                    case 35:
                        if (listener != null) {
                            listener.onUgoState(reason, s);
                        }
                        break;
                    case 54:
                        if (listener != null) {
                            listener.onUgoRetry(reason, s);
                        }
                        break;
                    // In this group 2300 asks the listener to reset, whereas 2300 in groups 87 and
                    // 98 shows an error text.
                    case 2300:
                        if(listener != null){
                            listener.onUgoReset();
                        }
                        break;
                }

                message1 = "exit live room";
                break;
            // Groups 89, 96 and 97 only pick a localized text for the final log; no listener is
            // called.
            case 89:
                message1 = AppResources.getInstance().getContext().getString(R.string.live_error_ott_ring_tips);
                break;
            case 96:
                message1 = AppResources.getInstance().getContext().getString(R.string.live_error_ott_hung_up_tips);
                break;
            case 97:
                message1 = AppResources.getInstance().getContext().getString(R.string.live_error_kick_off_tips);
                break;
            case 98:
                // message1 stays empty for every reason except 0.
                message1 = "";
                switch (reason) {
                    case 0:
                        message1 = AppResources.getInstance().getContext().getString(R.string.live_tips_hang_up_mic_log_success);
                        AppLogger.debug(message1);
                        break;
                    case 33:
                        if (listener != null) {
                            listener.onUgoDisconnect(s);
                        }
                        break;
                    // After onUgoLeave, the engine is asked to exit with type 35; exitLiveRoom
                    // would ignore a type of 0.
                    case 38:
                        if (listener != null) {
                            listener.onUgoLeave(s);
                        }
                        exitLiveRoom(35);
                        break;
                    // A link success goes to both listeners, the main listener first.
                    case 2075:
                        if (listener != null) {
                            listener.onUgoConnect();
                        }
                        if (micListener != null) {
                            micListener.onMicLinkSuccess();
                        }
                        break;
                    case 2180:
                    case 2181:
                    case 2182:
                        ToastUtils.show4(AppResources.getInstance().getContext().getString(R.string.operate_mic_status_failure) + s);
                        break;
                    case 2183: {
                        // The same parsed object goes to both listeners. This parse has no local
                        // try, so a parse exception is caught only by eventCallback.
                        DataMicMuteResult muteResult = GsonUtil.fromJson(param, DataMicMuteResult.class);
                        if (listener != null) {
                            listener.onUgoMuteResult(muteResult);
                        }
                        if (micListener != null) {
                            micListener.onMuteResult(muteResult);
                        }
                        break;
                    }
                    case 2300:
                        ToastUtils.show4(AppResources.getInstance().getContext().getString(R.string.live_tips_hang_up_mic_fail) + s);
                        break;
                    case 2301:
                        try {
                            DataUgoOnMic result = GsonUtil.fromJson(param, DataUgoOnMic.class);
                            // A null parse result is skipped without calling any listener.
                            if (null != result) {
                                // outdated sequence numbers are ignored
                                if (result.getSeq() < lastSeq)
                                    return;

                                // The return above also skips this method's final log line for
                                // dropped results.
                                AppLogger.debug("eUGo_REASON_MMS_LIVE_QUERY_SUCCESS: param = " + param);
                                if (listener != null) {
                                    listener.onUgoMicAdded(result);
                                }
                                if (micListener != null) {
                                    micListener.onUgoMicAdded(result);
                                }
                            }
                        } catch (Throwable t) {
                            AppLogger.debug("eUGo_REASON_MMS_LIVE_QUERY_SUCCESS: Throwable = " + t);
                        }
                        break;
                    case 2302:
                        AppLogger.debug("eUGo_REASON_MMS_LIVE_QUERY_TIMEOUT");
                        if (listener != null) {
                            listener.onUgoClear();
                        }
                        if (micListener != null) {
                            micListener.onMicQueryTimeout();
                        }
                        break;
                    case 2303:
                        try {
                            // Each info entry is sent to both listeners as uid, role and platform;
                            // the log line labels the role as key.
                            DataUgoOnMic result = GsonUtil.fromJson(param, DataUgoOnMic.class);
                            if (null != result) {
                                List<DataUgoOnMic.InfoBean> lists = result.getInfo();
                                for (DataUgoOnMic.InfoBean list : lists) {
                                    if (null != listener) {
                                        listener.onUgoBind(list.getUid(), list.getRole(), list.getPlatform());
                                    }
                                    if (null != micListener) {
                                        micListener.onUgoBind2(list.getUid(), list.getRole(), list.getPlatform());
                                    }
                                    AppLogger.debug("mic viewer getKey success: uid : " + list.getUid() + " key:" + list.getRole() + " platform:" + list.getPlatform());
                                }
                                // Reached only after every entry was delivered. Setting the marker
                                // makes 2301 results wait until the next op 209 header supplies a
                                // new floor.
                                lastSeq = Integer.MAX_VALUE;
                            }
                        } catch (Throwable throwable) {
                            // A failure in parsing or in a listener call lands here, and lastSeq
                            // then keeps its previous value.
                            AppLogger.debug("eUGo_REASON_MMS_LIVE_GETKEY_SUCCESS " + throwable.toString());
                        }
                        break;
                    // A key timeout stops both listeners; no toast is shown.
                    case 2304:
                        AppLogger.debug("host get micKey timeout");
                        if (listener != null) {
                            listener.onUgoStop();
                        }
                        if (micListener != null) {
                            micListener.onUgoStop2();
                        }
                        break;
                    case 2305:
                        AppLogger.debug("shortVideo host play video success");
                        break;
                    // The short-video timeouts 2306, 2308, 2317 and 2318 only show a toast with
                    // the tag; 2305 is only logged.
                    case 2306:
                        AppLogger.debug("shortVideo host play video timeout");
                        ToastUtils.show4(AppResources.getInstance().getContext().getString(R.string.host_play_short_video_timeout) + s);
                        break;
                    case 2308:
                        AppLogger.debug("shortVideo host stop play video timeout");
                        ToastUtils.show4(AppResources.getInstance().getContext().getString(R.string.host_stop_short_video_timeout) + s);
                        break;
                    case 2317:
                        ToastUtils.show4(AppResources.getInstance().getContext().getString(R.string.open_short_video_timeout) + s);
                        break;
                    case 2318:
                        ToastUtils.show4(AppResources.getInstance().getContext().getString(R.string.host_play_short_video_timeout) + s);
                        break;
                    // Other group 98 reasons only reach the final log.
                    default:
                        break;
                }
                break;
            default:
                message1 = "";
                break;
        }

        // Logged for every group and reason except query results dropped by the seq check under
        // 2301.
        AppLogger.debug("onCallingEvent message is "+message1+"@callingEventType is "+callingEventType+"@reason is " +
                ""+reason+"@message is "+message+"\n");
    }


    /**
     * Always destroys the native engine and clears the init flag. The singleton is cleared only
     * for code 0, so initDevice passes -1 to keep this object, its listeners and lastSeq across a
     * re-init.
     */
    public void destroyEngine(int code) {
        UGoManager.getInstance().pub_UGoDestroy();
        initResultSuccess = false;
        if (code == 0) {
            instance = null;
        }
        AppLogger.debug("UgoEngine: destroyEngine releaseEngineCode = "+code);
    }

    /**
     * With includeMic true the scale sent is 0; otherwise it is the scale stored in
     * LiveMusicManager, which initDevice sets to 1024 for roles 1 and 2.
     */
    public void setMixScaleWithMic(boolean includeMic) {
        UGoManager.getInstance().pub_UGoSetMixScaleWithMic(includeMic? 0 : LiveMusicManager.getInstance().getMixScale(), 0); //当前是否包含MIC，0：包含MIC；1024：不包含MIC
    }

    /**
     * Always runs initDevice first, passing hasMicPermission as needInit's init flag and no
     * manager param. The room is entered only for camera type 1 or 2 with a non-empty rid and url;
     * otherwise the call ends after init.
     */
    public void enterLiveRoom(int mCameraType, boolean hasMicPermisssion, String rid, String url, int enterKey) {
        initDevice(mCameraType,hasMicPermisssion,null);

        AppLogger.debug("rtmpUrl:" + url);
        AppLogger.debug("roomId:" + rid);
        if (rid != null && rid.length() > 0 && url != null && url.length() > 0
                && (1 == mCameraType || 2 == mCameraType)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("rtmp_url", url);
                jsonObject.put("video_flag", 1);
                jsonObject.put("width", VIDEO_WIDTH);
                jsonObject.put("height", VIDEO_HEIGHT);
                // Audio is set to 128000 for both room types; only video_bitrate depends on the
                // room type.
                jsonObject.put("audio_bitrate", 128000);
                if (LiveSdkDelegate.getInstance().isUxMobileVideoRoomType()) {
                    jsonObject.put("video_bitrate", 300000);   //UGo设置最大码率300kbps
                } else {
                    jsonObject.put("video_bitrate", 1000000);   //UGo设置最大码率1000kbps
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UGoAPIParam.LiveEnterroomPara paraEnter = new UGoAPIParam.LiveEnterroomPara();
            paraEnter.dsid = 1;
            paraEnter.rid = rid;
            paraEnter.netmode = NetworkUtils2.getNetMode(AppResources.getInstance().getContext());
            // create_flag is 1 only for camera type 1; type 2 joins with 0.
            paraEnter.create_flag = (1 == mCameraType) ? 1:0;
            paraEnter.live_cfg = jsonObject.toString().replace("\\", "");

            // enter_key is set only when positive; zero or a negative value leaves the field at
            // its default.
            if (enterKey > 0) {
                paraEnter.enter_key = enterKey;
            }

            if (LiveSdkDelegate.getInstance().isUxMobileVideoRoomType()) {
                UGoManager.getInstance().pub_voeSetVideoPlayable(1);//(1: Start live video stream 0: Don't start live video stream, only play background images)
            } else {
                UGoManager.getInstance().pub_voeSetVideoPlayable(0);//(1: Start live video stream 0: Don't start live video stream, only play background images)
            }
            UGoManager.getInstance().pub_UGoLiveEnterRoom(paraEnter, 0);
        }
    }

    /**
     * Type 0 is ignored, so callers must pass a non-zero exit type for the request to reach the
     * engine.
     */
    public void exitLiveRoom(int atype) {
        if (atype != 0) {
            UGoManager.getInstance().pub_UGoLiveExit(atype);
        }
    }

    /**
     * Entry point for engine events. Exceptions from parsing or from listeners are caught and
     * logged here, so they never propagate back into UGoManager.
     */
    @Override
    public void eventCallback(int event_type, int reason, String message, String param) {
        try {
            switchEvent2(event_type, reason, message, param);
        } catch (Exception e) {
            AppLogger.debug("eventCallback exception: ev_type = " + event_type + ", ev_reason = " + reason + ", message = " + message + ", param = " + param + ", e = " + e);
        }
    }

    /**
     * The packet holds two big-endian 16-bit lengths, then the header bytes, then the content.
     * Example: leading bytes 00 10 00 20 give a 16-byte header copied from index 4 to 19 and a
     * 32-byte content buffer filled from index 20 up to count.
     */
    @Override
    public void sendCallback(byte[] header, int count) {
        String sigstr = "";
        // Without a listener there is no host id to sign with, so the packet is dropped.
        if (listener == null) {
            return;
        }
        try {
            // first two bytes: header length, next two bytes: content length
            short headerLength = (short) ((short) (header[0] << 8) + (short) (header[1] & 0xFF));
            // The bytes are signed, so a first length byte of 0x80 or more makes the short
            // negative. The array allocation then throws and the catch below only prints the
            // trace.
            short contentLength = (short) ((short) (header[2] << 8) + (short) (header[3] & 0xFF));
            byte[] headerByte = new byte[headerLength];
            int j = 0;
            int i = 4;
            while (i < headerLength + 4) {
                headerByte[j] = header[i];
                j++;
                i++;
            }

            byte[] contentByte = new byte[contentLength];
            j = 0;
            // Content is copied from just after the header up to count, so count must not exceed 4
            // plus both lengths; otherwise the copy runs past contentByte and the exception is
            // caught below.
            while (i < count) {
                contentByte[j] = header[i];
                j++;
                i++;
            }

            String content = BytesCodec.toText(contentByte);
            UGoAPIParam.ImPbPara imPbPara = new UGoAPIParam.ImPbPara();
            imPbPara.pb_length = headerLength;
            imPbPara.pb_buf = headerByte;
            // The engine decodes the header bytes into a JSON string that must contain op, and
            // also sn when op is 209.
            String ugoheader = UGoManager.getInstance().pub_UgoImHeaderDecode(imPbPara);
            JSONObject object = new JSONObject(ugoheader);
            String op = object.getString("op");
            // Only the first op 209 header after the 2303 marker updates lastSeq; later ones leave
            // it alone until the next 2303.
            if(TextUtils.equals(OP_SN_SYNC, op) && lastSeq == Integer.MAX_VALUE){
                lastSeq = object.getInt("sn");
            }
            AppLogger.debug("op is:" + op);
            String uid = "" + ServiceHub.getInstance().getAccountService().getAccountId();
            long ugoId = listener.getUgoHostId();
            // The signature input is the account id, the host id and a fixed suffix concatenated,
            // then hashed with MD5. With no valid host id the input stays empty and is still
            // hashed and sent.
            if (ugoId > 0) {
                sigstr = uid + ugoId + "YOUR_SIGN_KEY";
            } else {
                AppLogger.debug("engineEventCallback room-id illegal");
            }
            String droom_sig = EncryptUtils.md5(sigstr);
            // content is sent as the auth string, and op is passed on exactly as decoded from the
            // header.
            enterAvRoom(content, op, uid, droom_sig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Trace types are matched exactly against single bits: 1<<13 (8192) saves a call-quality
     * report, 1<<16 (65536) forwards the audio rtt, and 1<<3 (8) logs channel_data.
     */
    @Override
    public void traceCallback(java.lang.String channel_data, java.lang.String trace, int data_type) {
        try {
            //处理通话质量信息
            if (data_type == 1 << 13) {
                // The signal trace, and the Emodel value when pub_UGoGetEmodelValue returns 0, are
                // stored before MakeupReport_Save_Clean. The save runs even when the Emodel fetch
                // failed.
                NewCallUpload.getInstance().setSignalTrace(trace);
                UGoAPIParam.EmodelValue emodelValue = new UGoAPIParam.EmodelValue();
                final int result = UGoManager.getInstance().pub_UGoGetEmodelValue(emodelValue);
                if (result == 0) {
                    NewCallUpload.getInstance().setEmodelValue(emodelValue);
                }
                NewCallUpload.getInstance().MakeupReport_Save_Clean();
            } else if (data_type == 1 << 16) {
                if (listener != null) {
                    // trace must be a JSON array whose first object holds an Audio object.
                    // optString returns an empty string when rtt is absent, and any other mismatch
                    // is caught below.
                    JSONArray jsonArr = new JSONArray(trace);
                    JSONObject mainJson = jsonArr.getJSONObject(0);
                    JSONObject audioJson = mainJson.getJSONObject("Audio");
                    String rtt = audioJson.optString("rtt");
                    listener.onUgoNotice(rtt);
                }
            }

            // A separate if after the chain above, so type 8 is logged without touching the report
            // or the listener.
            if (data_type == 1 << 3) {
                AppLogger.callingTrace("UGO:" + channel_data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void changeAudioFxType(int fxonoff) {
        UGoManager.getInstance().pub_UgoChangeAudioFxType(fxonoff);
    }

    /**
     * true is sent as 1 and false as 0.
     */
    public void enableMonitor(boolean isEnable) {
        UGoManager.getInstance().pub_UGoEnableMonitor(isEnable? 1:0);
    }


    /**
     * Manager-side key request. A null param returns silently; otherwise the viewer id and room id
     * are sent as strings with operate 2 and platform set to way, and the result code is only
     * logged.
     */
    public void requestManagerTalkKey(int way, LiveManageMicParam param) {
        if(param == null){
            return;
        }

        LiveManagerGetKeyData data = new LiveManagerGetKeyData();
        data.operate = 2;
        data.uid = String.valueOf(param.getViewerId());
        data.roomid = String.valueOf(param.getRoomId());
        data.platform = way;
        int code = UGoManager.getInstance().pub_UGoManagerLiveGetkey(data, 0);
        AppLogger.debug("manager -> UGo get talk key:" + code);
    }


    public String getWorkingMgw() {
        return UGoManager.getInstance().pub_UGoGetWorkingMgw();
    }

    /**
     * Creates the video channel with the external-camera flag set, camera index 0 and rotate -1,
     * then starts it; creation precedes the start call.
     */
    public void createVideo() {
        UGoAPIParam.VideoPara videoPara = new UGoAPIParam.VideoPara();
        videoPara.video_extcamera = 1;
        videoPara.camera_idx = 0;
        videoPara.camera_rotate = -1;
        videoPara.auto_add_ssrc = 0;
        UGoManager.getInstance().pub_UGoCreateVideo(videoPara);
        UGoManager.getInstance().pub_UGoStartVideo(3);
    }

    /**
     * Viewer-side key request with operate 2 and platform way. Unlike requestManagerTalkKey it
     * carries no room id, and exceptions are reported through AppLogger.crash instead of
     * propagating.
     */
    public void requestTalkKey(String uid, int way) {
        AppLogger.debug("getKeyForStartTalk- uid: "+uid+"platform: "+way);
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("uid", uid);
                jsonObject.put("operate", 2);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            jsonArray.put(jsonObject);
            UGoAPIParam.LiveGetKeyPara getkeyPara = new UGoAPIParam.LiveGetKeyPara();
            getkeyPara.uid = uid;
            getkeyPara.operate = 2;
            getkeyPara.platform = way;
            AppLogger.debug("Getkey uid is " + uid + "@jsonArray is " + jsonArray.toString());
            UGoManager.getInstance().pub_UGoLiveGetkey(getkeyPara, 0);
        } catch (Exception e) {
            AppLogger.crash("Getkey JSONException" , e);
            e.printStackTrace();
        }
    }

    public int getInputSpeechLevel() {
        return UGoManager.getInstance().pub_UGoGetInputSpeechLevel();
    }

    /**
     * Hang-up request sent through pub_UGoLiveManage as one management entry with operate 1;
     * exceptions are logged, not thrown.
     */
    public  void hangUpMic2(String uid) {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("uid", uid);
                jsonObject.put("operate", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            jsonArray.put(jsonObject);
            UGoAPIParam.LiveManagePara getkeyPara = new UGoAPIParam.LiveManagePara();
            getkeyPara.manage_num = 1;
            getkeyPara.manage_info = jsonArray.toString();
            AppLogger.debug("hangUpMic uid is " + uid + "@jsonArray is " + jsonArray.toString());
            UGoManager.getInstance().pub_UGoLiveManage(getkeyPara, 0);
        } catch (Exception e) {
            AppLogger.error("hangUpMic() JSONException", e);
            e.printStackTrace();
        }
    }

    /**
     * Mute or unmute through pub_UGoLiveMute. operate passes through buildLiveManagePara
     * unchanged, and the result code is only logged.
     */
    public void muteViewer(long uid, int operate) {
        UGoAPIParam.LiveManagePara liveManagePara = buildLiveManagePara(String.valueOf(uid), operate);
        int result = UGoManager.getInstance().pub_UGoLiveMute(liveManagePara, 0);
        AppLogger.debug("hostMuteViewer: close or open viewer mic result:" + result);
    }

    /**
     * Manager counterpart of sendCallback, with the same packet layout and lastSeq handling. It
     * requires micListener and signs with its local host id and room id instead of the account id
     * and the listener's host id.
     */
    @Override
    public void managerCallback(byte[] headerSource, int count) {
        String sign = "";
        if (micListener == null) {
            return;
        }
        try {
            // first two bytes: header length, next two bytes: content length
            short headerLength = (short) ((short) (headerSource[0] << 8) + (short) (headerSource[1] & 0xFF));
            short contentLength = (short) ((short) (headerSource[2] << 8) + (short) (headerSource[3] & 0xFF));
            byte[] headerByte = new byte[headerLength];
            int j = 0;
            int i = 4;
            while (i < headerLength + 4) {
                headerByte[j] = headerSource[i];
                j++;
                i++;
            }
            byte[] contentByte = new byte[contentLength];
            j = 0;
            while (i < count) {
                contentByte[j] = headerSource[i];
                j++;
                i++;
            }
            String content = BytesCodec.toText(contentByte);
            UGoAPIParam.ImPbPara imPbPara = new UGoAPIParam.ImPbPara();
            imPbPara.pb_length = headerLength;
            imPbPara.pb_buf = headerByte;
            String ugoheader = UGoManager.getInstance().pub_UgoImHeaderDecode(imPbPara);
            JSONObject object = new JSONObject(ugoheader);
            String op = object.getString("op");
            if (TextUtils.equals(OP_SN_SYNC, op) && lastSeq == Integer.MAX_VALUE) {
                lastSeq = object.getInt("sn");
            }
            AppLogger.debug("managerCallback op is:" + op);
            String uid = "" + micListener.getLocalHostId();
            long roomId = micListener.getRoomId();
            // A room id of zero or less leaves sign empty; it is still hashed and forwarded.
            if (roomId > 0) {
                sign = uid + roomId + "YOUR_SIGN_KEY";
            } else {
                AppLogger.debug("manageEngineEventListener room-id illegal");
            }
            String signEncode = EncryptUtils.md5(sign);
            enterAvRoom(content, op, uid, signEncode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initDevice runs first with init true, so for a role other than 1 or 2 the manager info from
     * param is set before the key request goes out.
     */
    public void initAndRequestKey(int mCameraType, int way, LiveManageMicParam param) {
        initDevice(mCameraType, true, param);
        requestManagerTalkKey(way, param);
    }

    /**
     * Manager hang-up. It sends the same single-entry operate 1 payload as hangUpMic2, plus the
     * room id, through pub_UGoLiveManageForManager.
     */
    public void manageHangUpMic2(String uid, long roomId) {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("uid", uid);
                jsonObject.put("operate", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
            LiveManagerHangUpData liveManagerHangUpData = new LiveManagerHangUpData();
            liveManagerHangUpData.roomid = String.valueOf(roomId);
            liveManagerHangUpData.manage_num = 1;
            liveManagerHangUpData.manage_info = jsonArray.toString();

            int code = UGoManager.getInstance().pub_UGoLiveManageForManager(liveManagerHangUpData, 0);
            AppLogger.debug("manageHangUpMic code = " + code+" , uid = "+uid+" , liveManagerHangUpData = "+liveManagerHangUpData);
        } catch (Exception e) {
            AppLogger.error("manageHangUpMic() JSONException", e);
            e.printStackTrace();
        }
    }

    /**
     * The engine call sits inside the log expression, so the mute request is sent while the log
     * message is built. The room id goes as a string alongside one manage entry.
     */
    public void managerMuteViewer(long viewerId, int operate, long roomId) {
        LiveManagerMuteData data = new LiveManagerMuteData();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", String.valueOf(viewerId));
            jsonObject.put("operate", operate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        jsonArray.put(jsonObject);
        data.roomid = String.valueOf(roomId);
        data.manage_num = 1;
        data.manage_info = jsonArray.toString();
        AppLogger.debug("managerMuteViewer: close or open viewer mic result:" +
                UGoManager.getInstance().pub_UGoLiveMuteForManager(data, 0)+" , data = "+data);
    }


    /**
     * Initializes the engine when needInit says so, then configures it, then applies role-specific
     * settings. Roles 1 and 2 set the camera index and a mix scale of 1024; any other role
     * registers manager info when param is given.
     */
    public void initDevice(int liveOpen, boolean hasMicPermission, LiveManageMicParam param) {
        int code = -1;
        if (needInit(liveOpen, hasMicPermission)) {
            // Destroying with -1 tears down the native engine but keeps this singleton, and the
            // callback is registered before pub_UGoInit runs.
            destroyEngine(-1);
            UGoManager.getInstance().setCallback(this);
            int initResult = UGoManager.getInstance().pub_UGoInit(AppResources.getInstance().getContext(), Build.VERSION.SDK_INT);
            // The static flag records success for needInit and release.
            initResultSuccess = (initResult == 0);
            if (initResultSuccess) {
                AppLogger.debug("UGo init success:" + initResult);
            } else {
                AppLogger.debug("UGo init fail:" + initResult);
            }
        }

        // Runs even when init was skipped or failed.
        configEngine();


        if (1 == liveOpen || 2 == liveOpen) {
            UGoManager.getInstance().pub_UgoSetInt("camera_idx",1);
            UGoManager.getInstance().pub_UGoSetMixScaleWithMic(1024, 0); //当前是否包含MIC，0：包含MIC；1024：不包含MIC
            LiveMusicManager.getInstance().setMixScale(1024);
            // The returned instance is not kept; only the getInstance call itself happens here.
            AudioDeviceManager.getInstance();
        } else {
            if (param != null) {
                LiveManagerData data = new LiveManagerData();
                data.managerUid = String.valueOf(param.getUserId());
                data.anchorUid = String.valueOf(param.getAnchorId());
                data.roomid = String.valueOf(param.getRoomId());
                // code stays -1 when param is null, and that value is what gets logged.
                code = UGoManager.getInstance().pub_UGoSetManagerInfo(data);
            }
            AppLogger.debug("manager -> UGo set info:" + code);
        }

        AppLogger.debug("initUGoDevice: role = "+liveOpen+" , isHasMicPermission = "+hasMicPermission+" , param = "+param);
    }

    /**
     * Replaces any previous listener; null makes sendCallback drop packets and silences most
     * notifications.
     */
    public void setListener(UgoEngineCallback listener) {
        this.listener = listener;
    }

    /**
     * Replaces any previous mic listener; null makes managerCallback drop packets.
     */
    public void setMicListener(UgoRoomCallback micListener) {
        this.micListener = micListener;
    }

    /**
     * Sends the room id as a string with the query; queryLive below takes no room id.
     */
    public void queryManagerLive(long roomId) {
        LiveManageQueryData data = new LiveManageQueryData();
        data.roomid = String.valueOf(roomId);
        UGoManager.getInstance().pub_UGoManagerLiveQuery(data);
    }

    public void queryLive(){
        UGoManager.getInstance().pub_UGoLiveQuery();
    }
}
