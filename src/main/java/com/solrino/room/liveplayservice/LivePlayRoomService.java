/*
 * Adds room behaviour to the base live play service. While playback is prepared, a handler message
 * loop reports room state every 30 seconds. The loop stops on an invalid room id, missing
 * dependencies, player release, or a buffering stall of over three minutes when the demotion
 * dialog is off. Buffer callbacks can restart it. Login guide prompts fire on a persisted watch
 * count or a watch-time timer, both driven by room info changes. Playback failures are retried
 * once, then demoted to another protocol or player. A rest-room loop helper follows phone call
 * state.
 */
package com.solrino.room.liveplayservice;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.tallalio.InterParamTag;
import app.log.AppLogger;
import app.sharedprefs.SharedPrefsClient;

import com.solrino.base.utils.ReceiverUtils;
import com.solrino.collect.login.guide.LoginGuideManager;
import com.solrino.collect.login.guide.LoginGuidePrefs;
import com.solrino.data.config.DataGuideLogin;
import com.solrino.data.config.DataGuideLoginConfig;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.login.LoginGuideParamModel;
import com.solrino.room.liveplayservice.base.LivePlayBaseService;
import com.solrino.room.liveplayservice.mediaplayer.PlayerProtocolType;
import com.solrino.room.liveplayservice.mediaplayer.PlayerSourceData;
import com.solrino.sharedbox.receiver.AskPlayServiceStateReceiver;

import org.json.JSONObject;

public class LivePlayRoomService extends LivePlayBaseService {

    private static final String TAG = "LivePlayRoomService";

    public static final String PLAN_ID_KEY = "planId";

    public static final String SOURCE_SUBTYPE_KEY = "sourceSubtype";
    /**
     * Both codes go through weakHandler into handleServiceMessage. MSG_BUFFER_CHECK reschedules
     * itself, and MSG_LOGIN_GUIDE_TIMEOUT is posted by startWatchTimeGuide.
     */
    public final static int MSG_BUFFER_CHECK = 1000;
    public final static int MSG_LOGIN_GUIDE_TIMEOUT = 2000;

    /**
     * Set from a Bundle by restoreLoginStatus. When true, every login guide path returns early,
     * and onServiceCreated skips loading the stored watch count.
     */
    protected boolean processLoginStatus;
    private AskPlayServiceStateReceiver playServiceReceiver;

    /**
     * Created lazily by startRestRoomLoop and released by openVideo2, onDestroy and
     * releaseRestRoomHelper. While it is non-null, phone state changes pause and resume it.
     */
    private RestRoomPlayerManager restRoomLoopHelper;
    /**
     * Sent as 1 or 0 in every buffer-check report.
     */
    private boolean isReplay;

    /**
     * True between startBufferCheck and stopBufferCheck. onBufferedPercent reads it so it does not
     * restart a loop that is already running.
     */
    private boolean isCircleActive;
    // 轮询检查的间隔
    public final static int BUFFER_CHECK_INTERVAL_MS = 30 * 1000;
    // bufferUpdate 超过该时长未更新则停止轮询
    public final static int BUFFER_STALL_LIMIT_MS = 3 * 60 * 1000;

    /**
     * Set by setPlayerUrls. Only flvUrl and rtmpUrl are used as fallback targets by
     * demotePlayerSource.
     */
    protected String artcUrl;
    private String flvUrl;
    private String rtmpUrl;

    /**
     * Reset to false by setPlayerUrls and set to true by autoDemotedPlay(true). Once true, later
     * failures demote without showing the dialog.
     */
    protected boolean autoDemoted;
    private boolean demotedDialogEnabled = true;

    /**
     * Persisted as a string under sp_live_watch_count and compared against the configured guide
     * count.
     */
    private int watchCount;

    /**
     * Zero means no buffer callback has arrived since the last stopBufferCheck. Otherwise it holds
     * the time of the latest callback.
     */
    private long lastBufferUpdateTime;

    @Override
    protected void onServiceCreated(){
        // If the stored value cannot be parsed, the exception is logged and watchCount keeps its
        // previous value.
        if(!processLoginStatus){
            String watchCountStr = SharedPrefsClient.getSharedValue(this,
                    "sp_live_watch_count", "0");
            try {
                watchCount = Integer.parseInt(watchCountStr);
            } catch (Exception e) {
                AppLogger.crash(TAG,e);
            }
        }
    }


    /**
     * 为 false 时，被降级的时候不弹窗直接降级播放
     * @param dialogEnabled
     */
    public void setDemotedDialogEnabled(boolean dialogEnabled) {
        this.demotedDialogEnabled = dialogEnabled;
    }

    public void setReplayFlag(boolean replayFlag) {
        this.isReplay = replayFlag;
    }

    public void restoreLoginStatus(Bundle data){
        if(data != null){
            // An absent key gives false, and a null bundle leaves the current value unchanged.
            processLoginStatus = data.getBoolean("key_live_process_login_status", false);
        }
    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();
        // Registered for the play-service status-ask action. unregisterReceivers removes it only
        // if it was created.
        playServiceReceiver = new AskPlayServiceStateReceiver(this, 1);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.solrino.kilaaudio.ACTION_PLAY_SERVICE_STATUS_ASK");
        ReceiverUtils.registerReceiver(this, playServiceReceiver, intentFilter);
    }

    @Override
    protected void unregisterReceivers() {
        super.unregisterReceivers();
        if (playServiceReceiver != null) {
            unregisterReceiver(playServiceReceiver);
        }
    }

    @Override
    protected void handleServiceMessage(Message msg) {
        switch (msg.what) {
            case MSG_BUFFER_CHECK:
                // Every stop path cancels pending checks, clears isCircleActive and resets
                // lastBufferUpdateTime, so the loop ends until something calls startBufferCheck
                // again.
                if (roomId <= 0) {
                    stopBufferCheck("RoomId illegal: " + roomId);
                    return;
                }

                // BUFFER_STALL_LIMIT_MS 这里是直接终止了轮询检查
                if (!demotedDialogEnabled && lastBufferUpdateTime != 0
                        && (System.currentTimeMillis() - lastBufferUpdateTime) > BUFFER_STALL_LIMIT_MS) {
                    // Reached only when the demotion dialog is disabled and a buffer update has
                    // been seen. For example, a last update 200 s ago exceeds the 180 s limit and
                    // ends the loop.
                    stopBufferCheck("Circle bufferUpdate 超过180s未更新");
                    return;
                }

                if (requestClient == null || weakHandler == null) {
                    stopBufferCheck("check null");
                    return;
                }

                // The title falls back to an empty string, and the tag to null, when room info is
                // missing.
                String liveTitle = roomInfo != null ? roomInfo.getTitle() : "";
                InterParamTag interParamTag = null;
                if (roomInfo != null) {
                    interParamTag = roomInfo.getLiveInterParamTag();
                }
                // Ad data picks the report. With data, updateRoomState also sends planId and
                // sourceSubtype, which optLong returns as 0 when absent. Without data,
                // submitRoomAction is sent instead.
                JSONObject roomAdvData = getRoomAdvData(roomId);
                if (roomAdvData != null) {
                    long planId = roomAdvData.optLong(PLAN_ID_KEY);
                    long sourceSubtype = roomAdvData.optLong(SOURCE_SUBTYPE_KEY);
                    requestClient.updateRoomState(roomId, isReplay ? 1 : 0,
                            liveTitle, sourceSubtype, planId,
                            "Android_LivePlayBaseService", interParamTag);
                } else {
                    requestClient.submitRoomAction(roomId, isReplay ? 1 : 0,
                            liveTitle, "Android_LivePlayBaseService", interParamTag);
                }

                // Rescheduling here keeps the loop running every 30 s until a stop condition or
                // stopBufferCheck.
                weakHandler.sendEmptyMessageDelayed(MSG_BUFFER_CHECK,
                        BUFFER_CHECK_INTERVAL_MS);
                break;
            case MSG_LOGIN_GUIDE_TIMEOUT:
                // The timeout is dropped while in login status or when the time guide is disabled.
                // It is also dropped when room info says the room is not living; null room info
                // still lets it through.
                if (processLoginStatus) {
                    return;
                }
                if (!isWatchTimeGuideEnabled()) {
                    return;
                }

                if (roomInfo != null && !roomInfo.isLiving()) {
                    return;
                }

                // The time-triggered guide records model (1, 2), while the count-triggered guide
                // in countWatchGuide records (1, 3).
                LoginGuideParamModel model = new LoginGuideParamModel(1, 2);

                // 记录登录引导埋点并通知房间弹出登录引导
                LoginGuidePrefs.getInstance().setNeedShowLoginDialog(true);
                LoginGuidePrefs.getInstance().saveBuriedPoint(model);
                notifyRoomLoginGuide();
                break;
            default:
        }
    }

    // 设置各协议的播放地址，降级时使用
    public void setPlayerUrls(String artcUrl, String flvUrl, String rtmpUrl, String m3u8) {
        this.artcUrl = artcUrl;
        this.flvUrl = flvUrl;
        this.rtmpUrl = rtmpUrl;
        this.hostIp = m3u8;
        // New URLs clear autoDemoted, so the next final failure goes back to the dialog path
        // unless the dialog is disabled.
        autoDemoted = false;
    }

    public void releaseRestRoomHelper() {
        if (restRoomLoopHelper != null) {
            restRoomLoopHelper.release();
            restRoomLoopHelper = null;
        }
    }

    public void startRestRoomLoop(Bundle data) {
        if (data == null) {
            return;
        }

        // The loop runs when the bundle carries loop data or a helper already exists. An existing
        // helper is reused and receives the new data with the current roomId.
        boolean hasLoopUrls = !TextUtils.isEmpty(data.getString("rest_room_loop_play_data"));
        boolean hasSwitchAnchor = restRoomLoopHelper != null;

        if (hasLoopUrls || hasSwitchAnchor) {
            if (restRoomLoopHelper == null) {
                restRoomLoopHelper = new RestRoomPlayerManager(this, callback);
            }

            restRoomLoopHelper.setRestLoopData(data, roomId);
        }
    }

    public void startBufferCheck(String tag) {
        // Removing the pending message first keeps at most one check queued, and each call
        // restarts the 30 s delay. Unlike stopBufferCheck, weakHandler is not null-checked here.
        weakHandler.removeMessages(MSG_BUFFER_CHECK);
        weakHandler.sendEmptyMessageDelayed(MSG_BUFFER_CHECK,
                BUFFER_CHECK_INTERVAL_MS);
        isCircleActive = true;
        AppLogger.liveInfo(LivePlayRoomService.TAG,"source: " + tag + " / roomId: " + roomId);
    }

    public void stopBufferCheck(String tag) {
        if (weakHandler != null) {
            weakHandler.removeMessages(MSG_BUFFER_CHECK);
        }
        isCircleActive = false;
        // Clearing the time makes the next buffer callback only record a timestamp instead of
        // measuring a gap.
        lastBufferUpdateTime = 0;
        AppLogger.liveInfo(LivePlayRoomService.TAG,"source: " + tag + " / roomId: " + roomId);
    }


    public void notifyRoomInfo(String roomName) {
        Bundle extra = new Bundle();
        extra.putLong("room_id", roomId);
        extra.putString("room_name", roomName);
        if (roomInfo != null) {
            // host_header_url starts as the background picture and is overwritten by the head
            // portrait when user info exists.
            extra.putString("host_header_url", roomInfo.getBackPic());
            if (roomInfo.getUserResp() != null) {
                extra.putString("host_header_url", roomInfo.getUserResp().getHeadPortraitUrl());
            }
            extra.putString("host_name", roomInfo.getNickName());
            extra.putString("room_bg", roomInfo.getBackPic());
        }
        updateNotificationFromBundle(extra);
    }

    @Override
    public void notifyPlayStatus(boolean isPlaying) {
        super.notifyPlayStatus(isPlaying);
        if (callback != null) {
            try {
                // Each play status change is forwarded to the room as onFullscreenChanged, and
                // exceptions are only printed.
                callback.onFullscreenChanged(isPlaying);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void notifyPhoneStateChanged(String phoneState) {
        super.notifyPhoneStateChanged(phoneState);
        // Phone state only affects the rest-room loop, so nothing happens without a helper.
        if (restRoomLoopHelper == null) {
            return;
        }
        AppLogger.videoInfo(TAG,"onCallStateChanged = " + phoneState);
        // Ringing pauses the loop and records the pause time. Idle either corrects stale progress
        // or resumes. Any other state, such as off-hook, is ignored.
        if (TextUtils.equals(phoneState, TelephonyManager.EXTRA_STATE_RINGING)) {  //来电状态
            restRoomLoopHelper.pausePlayer();
            restRoomLoopHelper.setPauseTimestamp(System.currentTimeMillis());
        } else if (TextUtils.equals(phoneState, TelephonyManager.EXTRA_STATE_IDLE)) {
            if (restRoomLoopHelper.isProgressStale()) {
                restRoomLoopHelper.correctProgress();
            } else {
                restRoomLoopHelper.resumePlayback();
            }
        }
    }

    @Override
    public void openVideo2(String url, int eventType, boolean soundTouch, int progressType) {
        // Opening any video first releases the rest-room loop helper.
        releaseRestRoomHelper();

        super.openVideo2(url, eventType, soundTouch, progressType);
    }

    @Override
    public void onPlayerMessage(String msg) {
        if (callback != null) {
            try {
                // Player messages reach the room as onSwitchUrl.
                callback.onSwitchUrl(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onBufferedPercent(int percent) {
        super.onBufferedPercent(percent);
        // The first callback after a stop only stamps the time. For example, with callbacks at 0 s
        // and 40 s and the loop inactive, the 40 s gap is within 180 s and restarts the loop. A
        // 200 s gap does not restart it, but it still updates the stamp, so a prompt next callback
        // does.
        if (lastBufferUpdateTime == 0) {
            lastBufferUpdateTime = System.currentTimeMillis();
            return;
        }
        long curTime = System.currentTimeMillis();
        long diffTime = curTime - lastBufferUpdateTime;
        lastBufferUpdateTime = curTime;
        if (!isCircleActive && diffTime <= BUFFER_STALL_LIMIT_MS) {
            // 这里是恢复起轮询
            startBufferCheck("bufferUpdate 恢复回调，重新启动");
        }
    }

    @Override
    protected void onRoomInfoChanged2(DataLiveRoomInfo roomInfo) {
        // Each living room-info change both counts a watch and restarts the watch-time timer.
        if (processLoginStatus) {
            return;
        }

        if (roomInfo == null) {
            return;
        }

        if (!roomInfo.isLiving()) {
            return;
        }

        countWatchGuide();

        startWatchTimeGuide();
    }

    private boolean isWatchCountGuideEnabled() {
        DataGuideLogin room = getGuideLoginRoom();
        return room != null && (room.getCount() > 0);
    }

    private boolean isWatchTimeGuideEnabled() {
        DataGuideLogin room = getGuideLoginRoom();

        return room != null && (room.getTime() > 0);
    }

    private DataGuideLogin getGuideLoginRoom() {
        DataGuideLoginConfig guideConfig = LoginGuideManager.getInstance().getGuideConfig();

        return guideConfig != null ? guideConfig.getRoom() : null;
    }

    private void countWatchGuide() {
        if (!isWatchCountGuideEnabled()) {
            return;
        }

        // The count is persisted before the threshold check. With a configured count of 3, the
        // third qualifying change triggers the guide, and so does every later one, because
        // watchCount keeps growing.
        watchCount = watchCount + 1;
        SharedPrefsClient.putSharedValue(this, "sp_live_watch_count", String.valueOf(watchCount));

        DataGuideLogin room = getGuideLoginRoom();
        if (room == null) {
            return;
        }
        int count = room.getCount();
        if (count <= 0) {
            return;
        }
        if (watchCount >= count) {
            LoginGuideParamModel model = new LoginGuideParamModel(1, 3);

            // 记录登录引导埋点并通知房间弹出登录引导
            LoginGuidePrefs.getInstance().setNeedShowLoginDialog(true);
            LoginGuidePrefs.getInstance().saveBuriedPoint(model);
            notifyRoomLoginGuide();
        }
    }

    private void startWatchTimeGuide() {
        if (!isWatchTimeGuideEnabled()) {
            return;
        }
        DataGuideLogin room = getGuideLoginRoom();
        if (room == null) {
            return;
        }
        int time = room.getTime();
        if (time <= 0) {
            return;
        }
        // Any earlier timer is cancelled so only the latest one fires. The configured time is in
        // seconds, so 60 becomes a 60000 ms delay.
        if (weakHandler != null) {
            weakHandler.removeMessages(MSG_LOGIN_GUIDE_TIMEOUT);
            long times = time * 1000L;
            weakHandler.sendEmptyMessageDelayed(MSG_LOGIN_GUIDE_TIMEOUT, times);
        }
    }

    private void notifyRoomLoginGuide() {
        if (callback != null) {
            try {
                // The room is told through onExtraInfo with code 6 and no payload.
                callback.onExtraInfo(6, null);
            } catch (RemoteException e) {
                // Like the other callbacks, a RemoteException here is only printed.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The rest-room helper is released after the base service has been destroyed.
        releaseRestRoomHelper();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();

        // Each prepared player restarts the buffer-check loop with a fresh 30 s delay.
        startBufferCheck("onPrepared");
    }

    @Override
    public void onPlayFailed(int what, String extra, boolean isElseDecoder, PlayerSourceData sourceData) {
        super.onPlayFailed(what, extra, isElseDecoder, sourceData);

        // Failures that arrive after the service has stopped are ignored completely, including the
        // callback and status updates below.
        if (stopped) {
            return;
        }

        // Error 12006 is recorded as play exception status 3001 before retry or demotion.
        if (what == 12006) {
            updatePlayExceptionStatus(3001);
        }

        // stopped is forced to true while retrying or demoting and restored to its prior value
        // afterwards. Any onPlayFailed raised during this window returns at the check above.
        boolean _stop = stopped;
        stopped = true;
        // The primary decoder gets one retry with the same source. On the first failure the count
        // goes from 0 to 1; the next failure resets it to 0 and demotes. Failures from the other
        // decoder skip the retry.
        if (!isElseDecoder && playRetryCount < 1) {
            AppLogger.videoInfo("LivePlayRoomService onError: retry, mErrorCount = " + playRetryCount);
            if (mediaPlayer != null) {
                mediaPlayer.openVideo3(sourceData);
            }
            playRetryCount++;
        } else {
            playRetryCount = 0;
            // Demotion happens directly when already auto-demoted or when the dialog is disabled.
            // Otherwise the room is asked to show the dialog.
            if (autoDemoted || !demotedDialogEnabled) {
                autoDemotedPlay(autoDemoted);
            } else {
                showDemotedDialog();
            }
        }
        stopped = _stop;

        // The room gets onError and a not-playing status on every handled failure, whether it was
        // retried or demoted.
        if (callback != null) {
            try {
                callback.onError(what, extra);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        notifyPlayStatus(false);
    }

    private void showDemotedDialog() {
        AppLogger.videoInfo("LivePlayRoomServiceshowDemotedDialog() : user select show demoted dialog");
        if (mediaPlayer != null) {
            // The dialog path pauses playback and sends the current URL, protocol code and player
            // type through onSegmentChanged. It does not reopen the player.
            mediaPlayer.pause();
        }
        if (callback != null && sourceData != null) {
            try {
                callback.onSegmentChanged(sourceData.getPlayerUrl(), sourceData.getProtocolType().getCode()
                        ,sourceData.getPlayerType());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    // 播放失败时，降级协议或播放器后重新播放
    public void autoDemotedPlay(boolean isDemoted) {
        AppLogger.videoInfo("LivePlayRoomService autoDemotedPlayLogic() : start auto demoted and play");
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }

        // Passing false leaves autoDemoted as it was.
        if (isDemoted) {
            autoDemoted = true;
        }
        // Player type 10 on RTMP switches player through createMediaPlayer2, with protocol 6, or 4
        // for a UxPC audio room. Other player types on FLV are the lowest level and stay
        // unchanged. Every remaining case steps the protocol down in demotePlayerSource.
        if (sourceData.getPlayerType() == 10 &&
                sourceData.getProtocolType() == PlayerProtocolType.RTMP_PROTOCOL) {
            AppLogger.videoInfo("LivePlayRoomService autoDemotedPlayLogic() : curVideoType = " + "allPlayer" +
                    ", curProtocolType = " + sourceData.getProtocolType() + ", need change video player, user ijkPlayer");
            int playProtocolType = 6;
            if(roomInfo != null && roomInfo.isUxPCAudioRoomType()){
                playProtocolType = 4;
            }
            createMediaPlayer2(playProtocolType, false);
        } else if (sourceData.getPlayerType() != 10 &&
                sourceData.getProtocolType() == PlayerProtocolType.FLV_PROTOCOL) {
            AppLogger.videoInfo("LivePlayRoomService autoDemotedPlayLogic() : curVideoType = " + "ijkPlayer" +
                    ", curProtocolType = FLV_PROTOCOL, Lowest Demoted");
        } else {
            if (sourceData != null) {
                sourceData = demotePlayerSource(sourceData);
                AppLogger.videoInfo("LivePlayRoomService autoDemotedPlayLogic() : curVideoType = "
                        + sourceData.getPlayerType()
                        + ", curProtocolType = " + sourceData.getProtocolType());
            } else {
                AppLogger.videoInfo("LivePlayRoomService autoDemotedPlayLogic() : demoted fail , mSourceData = null");
            }
        }

        // The room is told the resulting URL, protocol code and player type through
        // onVideoSizeChanged, and then the source is reopened.
        if (callback != null) {
            try {
                callback.onVideoSizeChanged(sourceData.getPlayerUrl(), sourceData.getProtocolType().getCode(),
                        sourceData.getPlayerType());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (mediaPlayer != null && sourceData != null) {
            mediaPlayer.openVideo3(sourceData);
        }
    }

    /**
     * Mutates and returns the same object. Type 10 goes from ARTC to FLV, or to RTMP when flvUrl
     * is empty, and from FLV to RTMP. Other types move to FLV when available.
     */
    private PlayerSourceData demotePlayerSource(PlayerSourceData sourceData) {
        if (sourceData != null) {
            // When no fallback URL is set, the source is returned unchanged. For example, type 10
            // on ARTC with empty flvUrl and rtmpUrl stays on ARTC, and type 10 on RTMP has no
            // branch here.
            if (sourceData.getPlayerType() == 10) {
                if (sourceData.getProtocolType() == PlayerProtocolType.ARTC_PROTOCOL) {
                    if (!TextUtils.isEmpty(flvUrl)) {
                        sourceData.setPlayerUrl(flvUrl);
                        sourceData.setProtocolType(PlayerProtocolType.FLV_PROTOCOL);
                    } else if (!TextUtils.isEmpty(rtmpUrl)) {
                        sourceData.setPlayerUrl(rtmpUrl);
                        sourceData.setProtocolType(PlayerProtocolType.RTMP_PROTOCOL);
                    }
                } else if (sourceData.getProtocolType() == PlayerProtocolType.FLV_PROTOCOL && !TextUtils.isEmpty(rtmpUrl)) {
                    sourceData.setPlayerUrl(rtmpUrl);
                    sourceData.setProtocolType(PlayerProtocolType.RTMP_PROTOCOL);
                }
            } else { // ijkPlayer保护降级
                if (!TextUtils.isEmpty(flvUrl)) {
                    sourceData.setPlayerUrl(flvUrl);
                    sourceData.setProtocolType(PlayerProtocolType.FLV_PROTOCOL);
                }
            }
        }
        return sourceData;
    }


    /**
     * The ad JSON comes as a string from callback.getPlayUrl. The result is null without a
     * callback, for an empty string, or on a remote or parse exception, which is logged.
     */
    public JSONObject getRoomAdvData(long roomId) {
        String arv = null;
        if (callback != null) {// 获取直播间广告位数据
            try {
                arv = callback.getPlayUrl(roomId);
                if (!TextUtils.isEmpty(arv)) {
                    return new JSONObject(arv);
                }
            } catch (Exception e) {
                AppLogger.liveInfo(LivePlayRoomService.TAG,"getLiveRoomAdvData: Exception e = " + e.getMessage());
            }
        }
        return null;
    }

    @Override
    public void releasePlayer2() {
        // Releasing the player ends the buffer loop and cancels any pending watch-time login
        // guide.
        super.releasePlayer2();
        stopBufferCheck("stopPlay releasePlayer");
        if (weakHandler != null) {
            weakHandler.removeMessages(MSG_LOGIN_GUIDE_TIMEOUT);
        }
    }
}
