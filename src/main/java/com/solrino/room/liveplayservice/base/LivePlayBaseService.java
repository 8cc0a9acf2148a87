/*
 * Runs live-room playback as a media browser service that owns one player at a time. Clients bind
 * to get the shared binder and supply room ids, tokens, surfaces and stream URLs; openVideo2
 * builds a PlayerSourceData and hands it to a player built by createMediaPlayer2. The player
 * reports back through the PlayerListener methods, which mostly relay each event to the bound
 * ILivePlayCallback and swallow remote failures. Fields such as mediaPlayer, sourceData, roomInfo
 * and the focus flags tie playback, audio focus, notifications and broadcast receivers together.
 * onCreate must run before other calls, because it builds the data provider, notification
 * controller and media session they use; onDestroy and stopPlaybackAndService tear these down.
 */
package com.solrino.room.liveplayservice.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Surface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.MediaBrowserServiceCompat;

import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.log.config.LogConfig;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.ReceiverUtils;
import com.solrino.base.utils.SharedPreferencesProvider;
import com.solrino.base.utils.device.ContainerDetector;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.basemodule.process.NetServiceFactory;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.basemodule.utils.DeviceInfoUtils;
import com.solrino.basemodule.utils.PlayStopExceptionHelper;
import com.solrino.collect.certpin.PublicKeyManager;
import com.solrino.collect.scheme.HandleSchemaActivity;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.ILivePlayCallback;
import com.solrino.room.R;
import com.solrino.room.liveplayservice.LivePlayBinder;
import com.solrino.room.liveplayservice.LivePlayDataProvider;
import com.solrino.room.liveplayservice.LivePlayRoomListener;
import com.solrino.room.liveplayservice.LivePlayTokenRequest;
import com.solrino.room.liveplayservice.mediaplayer.AliyunMediaPlayer;
import com.solrino.room.liveplayservice.mediaplayer.MediaPlayerBase;
import com.solrino.room.liveplayservice.mediaplayer.PlayerSourceData;
import com.solrino.room.liveplayservice.mediaplayer.UXMediaPlayer;
import com.solrino.room.liveplayservice.recever.LivePlayLockScreenReceiver;
import com.solrino.room.liveplayservice.recever.LivePlayPhoneRingReceiver;
import com.solrino.room.notification.LiveGuideNotification;
import com.solrino.room.notification.RoomNotificationController;
import com.solrino.room.notification.RoomNotificationInfo;
import com.solrino.room.notification.RoomNotificationReceiver;
import com.solrino.sharedbox.audiofocus.AudioFocusSpHelper;
import com.solrino.sharedbox.receiver.ProcessBroadcastReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.appinit.AppConfig;
import app.appinit.NetworkStatus;
import app.tallalio.InterParamTag;
import app.log.AppLogger;
import app.callback3.RoomPlayState;
import app.analytics.SchemaConfig;
import app.config7.SchemeUrls;

import tv.danmaku.uxijk.media.player.IjkMediaPlayer;

/**
 * Base media browser service owning the single player. It forwards player events to the bound
 * ILivePlayCallback and manages notifications, audio focus and receivers. Subclasses hook in
 * through onServiceCreated, handleServiceMessage, onRoomInfoChanged2 and shouldUseDefaultChannel.
 */
public abstract class LivePlayBaseService extends MediaBrowserServiceCompat
        implements MediaPlayerBase.PlayerListener, LivePlayRoomListener, RoomPlayState {

    private static final String TAG = "LivePlayBaseService";
    /**
     * Passed as the source tag on every queryLiveRoomInfo call made from this class.
     */
    protected static final String TAG_ANDROID = "Android_"+TAG ;
    /**
     * Built once per service instance and returned by every onBind, so all bound clients share one
     * binder.
     */
    private final IBinder binder = new LivePlayBinder(this);
    /**
     * Taken from notificationController in onCreate and null before that.
     */
    public MediaSessionCompat mediaSession;
    /**
     * Never assigned in this class; every relay checks it for null and catches the remote failure,
     * so player events are dropped while no client is registered.
     */
    public ILivePlayCallback callback;
    /**
     * The only player; createMediaPlayer2 replaces it, and releasePlayer2 and onTaskRemoved null
     * it. Getters below return 0 or false while it is null.
     */
    protected MediaPlayerBase mediaPlayer;
    protected RoomNotificationController notificationController;
    /**
     * This class only resets it to 0, in openVideo2 and onPrepared.
     */
    protected int playRetryCount = 0;
    protected boolean stopped;
    /**
     * Describes the current stream. openVideo2 rebuilds it and keeps only the player type, and
     * releasePlayer2 nulls it.
     */
    protected PlayerSourceData sourceData;
    protected LivePlayDataProvider requestClient;
    /**
     * Set by onRoomInfoChanged or setRoomInfo. Its status decides whether focus changes are
     * handled (10), which notification action is used (4) and whether onLoadChildren lists an
     * item.
     */
    protected DataLiveRoomInfo roomInfo;
    protected long roomId;
    /**
     * When non-empty, openVideo2 copies it into sourceData together with a fixed host name; when
     * empty, the client gets onRetry instead.
     */
    protected String hostIp;
    /**
     * 0 means not yet known; openVideo2 fetches it from the callback once and sends it as the
     * trace id.
     */
    protected long uid;
    // 焦点变化时的状态标志和回调接口
    protected boolean resumeOnFocus;
    /**
     * Kept apart from resumeOnFocus, for the PC audio room path in pauseOnFocusLoss and
     * resumeIfPausedByFocus.
     */
    private boolean pausedByFocus;
    /**
     * Starts non-null and is filled field by field by updateNotificationFromBundle.
     */
    private RoomNotificationInfo notificationInfo = new RoomNotificationInfo();
    private RoomNotificationReceiver roomNotificationReceiver;
    private LivePlayPhoneRingReceiver phoneRingReceiver;
    private ProcessBroadcastReceiver processReceiver;
    private LivePlayLockScreenReceiver lockScreenReceiver;
    /**
     * Created lazily by showPlayExceptionNotification; until then cancelNotification does nothing.
     */
    private LiveGuideNotification roomNotificationManager;
    /**
     * The only message this class handles itself; every other what value goes to
     * handleServiceMessage.
     */
    private final int MSG_TOAST = 0x0004;
    /**
     * Returns true for every message, so none fall through to other handling.
     */
    protected LeakSafeHandler weakHandler = new LeakSafeHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what != MSG_TOAST) {
                handleServiceMessage(msg);
            } else {
                // onErrorMessage is the only poster of MSG_TOAST here, and it always sends a
                // non-empty String.
                String s = (String) msg.obj;
                if (!TextUtils.isEmpty(s)) {
                    // appContext is set in onCreate, so a message handled before then shows no
                    // toast.
                    Context context = getAppContext(LivePlayBaseService.this);
                    if (context != null) {
                        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            return true;
        }
    });
    /**
     * The service itself, stored in onCreate and read only through getAppContext.
     */
    private Context appContext;
    /**
     * Kept so that a player created later by createMediaPlayer2 receives the same surface.
     */
    public Surface surface;
    /**
     * Only stored and read through the accessors below.
     */
    public boolean focusLossToastPending;
    /**
     * While true, notifyLockScreenStart sends nothing.
     */
    private boolean isPhoneRinging;
    /**
     * Last value from onBufferedPercent; openVideo2 resets it to 0 for each new stream.
     */
    private int bufferPercent;
    /**
     * The same instance is passed to requestAudioFocus and abandonAudioFocus, which is how the
     * system matches the abandon call to the request.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Focus changes are ignored unless roomInfo exists and its status is 10. Ducking and
            // any other change code fall through with no action.
            if (roomInfo != null && roomInfo.getStatus() == 10) {
                AppLogger.videoInfo(TAG, "onAudioFocusChange=" + focusChange);
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        onAudioFocusGained(LivePlayBaseService.this);
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        onAudioFocusLost(LivePlayBaseService.this);
                        break;
                }
            }
        }
    };

    /**
     * Status 4 selects the living action; any other status, or no roomInfo, selects the playback
     * action. openRoomActivity passes the result to the route.
     */
    private String getNotificationAction() {
        if (roomInfo != null && roomInfo.getStatus() == 4) {
            return "notification_play_living";
        } else {
            return "notification_play_back";
        }
    }

    /**
     * Hook for subclasses that receives every handler message except MSG_TOAST, on the handler's
     * thread.
     */
    protected void handleServiceMessage(Message msg) {

    }

    /**
     * All steps share one try, so an exception stops the remaining steps and is only printed. For
     * example, if the storage init throws, the schema registration is skipped.
     */
    private void initThirdPartySdk() {
        try {
            NetworkStatus.getInstance().init(this);
            DeviceInfoUtils.getInstance().setDeviceModel(Build.BRAND + ":" + Build.MODEL);
            StorageManager.getInstance().init(getApplicationContext());
            SchemaConfig.INSTANCE.withSchema("kilaaudio", HandleSchemaActivity.class.getName());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onCreate. Each receiver is kept in a field so unregisterReceivers can remove it
     * later.
     */
    protected void registerReceivers() {
        // 注册房间通知receiver
        roomNotificationReceiver = new RoomNotificationReceiver(this);
        IntentFilter roomFilter = new IntentFilter();
        roomFilter.addAction("com.solrino.kilaaudio.action_open_live_room");
        roomFilter.addAction("com.solrino.kilaaudio.action_live_guide");
        roomFilter.addAction("com.solrino.kilaaudio.action_live_guide_close");
        ReceiverUtils.registerReceiver(this, roomNotificationReceiver, roomFilter);

        // 注册电话receiver
        phoneRingReceiver = new LivePlayPhoneRingReceiver(this);
        IntentFilter phoneFilter = new IntentFilter();
        phoneFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        ReceiverUtils.registerReceiver(this, phoneRingReceiver, phoneFilter);

        // 注册进程间广播的receiver
        processReceiver = new ProcessBroadcastReceiver();
        IntentFilter processFilter = new IntentFilter();
        processFilter.addAction(LogConfig.getInstance().getFlushAction());
        ReceiverUtils.registerReceiver(this, processReceiver, processFilter);
    }

    /**
     * Listens for screen on/off and for the app's lock-screen status action; registered by
     * onCreate after the other receivers.
     */
    private void registerLockScreenReceiver() {
        lockScreenReceiver = new LivePlayLockScreenReceiver(this);
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction("com.solrino.kilaaudio.action_live_lock_screen_status");
        ReceiverUtils.registerReceiver(this, lockScreenReceiver, screenFilter);
    }

    /**
     * Updated from the lock-screen status extra. While true, notifyLockScreenStart sends nothing.
     */
    private boolean isLockScreen;

    /**
     * The null checks skip receivers that were never registered. The fields are not cleared
     * afterwards, so this must run once per registration, as onDestroy does; Context rejects
     * unregistering a receiver twice.
     */
    protected void unregisterReceivers() {
        if (roomNotificationReceiver != null) {
            unregisterReceiver(roomNotificationReceiver);
        }

        if (phoneRingReceiver != null) {
            unregisterReceiver(phoneRingReceiver);
        }
        if (lockScreenReceiver != null) {
            unregisterReceiver(lockScreenReceiver);
        }
        if (processReceiver != null) {
            unregisterReceiver(processReceiver);
        }
    }

    @Override
    public long getRoomId() {
        return roomId;
    }

    @Override
    public boolean isPlaying() {
        // False when no player exists.
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    public boolean isFocusLossToastPending() {
        return focusLossToastPending;
    }

    public void setFocusLossToastPending(boolean pending) {
        focusLossToastPending = pending;
    }

    protected void setFocusLossToastFlag(boolean pending) {
        this.focusLossToastPending = pending;
    }

    public void updateLockScreenStatus(Intent intent) {
        // A null intent leaves the state unchanged; an intent without the extra sets it to false.
        if (intent != null) {
            isLockScreen =
                    intent.getBooleanExtra("com.solrino.kilaaudio.action_live_lock_screen_status", false);
        }
    }

    public boolean isPhoneRinging() {
        return isPhoneRinging;
    }

    public void setPhoneRinging(boolean phoneRinging) {
        isPhoneRinging = phoneRinging;
    }

    public boolean isResumeOnFocus() {
        return resumeOnFocus;
    }

    public boolean isPausedByFocus() {
        return pausedByFocus;
    }

    /**
     * resumeOnFocus is cleared when playback is restarted here, so a later call does not restart
     * playback the user has since paused.
     */
    public void resumeIfPaused() {
        // Restarts only what pauseIfPlaying paused. startPlayback also requests audio focus again.
        if (resumeOnFocus) {
            resumeOnFocus = false;
            startPlayback();
        }
    }

    /**
     * Static entry point used by the focus listener for AUDIOFOCUS_LOSS and
     * AUDIOFOCUS_LOSS_TRANSIENT.
     */
    static void onAudioFocusLost(LivePlayBaseService service) {
        service.handleAudioFocusLoss();
    }

    /**
     * 处理音频焦点丢失
     */
    private void handleAudioFocusLoss() {
        // With the coexist switch on, focus loss is ignored and playback continues. Otherwise the
        // player is paused. The client gets onLandscapeChanged(true) only when pauseIfPlaying has
        // paused it (resumeOnFocus true) and the helper allows the dialog.
        if (!AudioFocusSpHelper.isCoexistPlaySwitchOn()) {
            pauseIfPlaying();
            if (resumeOnFocus && AudioFocusSpHelper.canShowFocusLossDialog()) {
                if (callback != null && callback != null) {
                    try {
                        callback.onLandscapeChanged(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Read once in onCreate to build notificationController, so an override must return its value
     * from the start; later changes have no effect.
     */
    public boolean shouldUseDefaultChannel() {
        return false;
    }

    /**
     * Only true has an effect: it passes status 0, which cancels the guide notification and stores
     * 0. False does nothing.
     */
    public void notifyPlayStatus(boolean isPlaying) {
        if (isPlaying) {
            updatePlayExceptionStatus(0);
        }
    }

    public void pauseIfPlaying() {
        // resumeOnFocus is set only when something was playing, so a player the user had already
        // paused stays paused when focus returns.
        if (isPlaying()) {
            pausePlayer();
            resumeOnFocus = true;
        }
    }

    /**
     * Sends the raw phone state string in a bundle keyed by the phone-state action, with extra
     * code 3.
     */
    public void notifyPhoneStateChanged(String state) {
        AppLogger.liveInfo(TAG, "onCommandDealed mCallback: " + callback + " state: " + state);

        if (callback != null) {
            try {
                AppLogger.liveInfo(TAG, "onCommandDealed LIVE_PHONE_STATE");
                Bundle bundle = new Bundle();
                bundle.putString(TelephonyManager.ACTION_PHONE_STATE_CHANGED, state);
                callback.onExtraInfo(3, bundle);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends extra code 2 with an empty bundle, but only when a client is bound and the screen is
     * neither locked nor ringing.
     */
    public void notifyLockScreenStart() {
        AppLogger.liveInfo(TAG, "onCommandDealed mCallback: " + callback
                + " mIsLockScreen: " + isLockScreen
                + " isPhoneRing: " + isPhoneRinging);


        if (callback != null && !isLockScreen && !isPhoneRinging) {
            try {
                AppLogger.liveInfo(TAG, "onCommandDealed LIVE_START_LOCK_SCREEN");
                Bundle bundle = new Bundle();
                callback.onExtraInfo(2, bundle);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The route uses the roomId field rather than notificationInfo.roomId, and the action comes
     * from getNotificationAction.
     */
    public void openRoomActivity() {
        if (notificationInfo == null) {
            AppLogger.liveInfo(TAG, "data == null  return");
            return;
        }
        String url = SchemeUrls.liveNotificationUrl(roomId);
        RouteUtils.startRoute(getApplicationContext(), url, true, getNotificationAction());
    }

	/**
	 * Cancels the guide notification first, then asks the client to pause; any exception from the
	 * client is printed.
	 */
	public void openPlayGuidePage() {
		cancelNotification();
		if (callback != null) {
			try {
				AppLogger.liveInfo(TAG, "openPlayGuidePage");
				callback.onPause();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

    /**
     * The token is applied before the request data is parsed. An empty token aborts everything;
     * empty or unparsable data keeps the new token but queries nothing. Only type 1 queries room
     * info, and the result returns through onRoomInfoChanged. requestClient exists only after
     * onCreate.
     */
    public void requestLivePlayToken(String token, String requestData) {

	    AppLogger.liveInfo(TAG, "getLivePlayRequestMethod token empty: " + TextUtils.isEmpty(token) + "requestData: " + requestData);
        if (TextUtils.isEmpty(token)) {
            return;
        }
        NetServiceFactory.updateToken(token);
        if (TextUtils.isEmpty(requestData)) {
            return;
        }
        LivePlayTokenRequest request = GsonUtil.fromJson(requestData, LivePlayTokenRequest.class);
        if (request == null) {
            return;
        }
        if (request.getType() == 1) {
            requestClient.queryLiveRoomInfo(request.getRoomId(), TAG_ANDROID , getTallaLioTag());
        }
    }

	public void updateNotificationFromBundle(Bundle bundle) {
		if (bundle == null) {
			return;
		}
		// room_id and room_status are always overwritten and read 0 when missing. The string
		// fields below only overwrite when present, so a bundle without host_name keeps the
		// previous name.
		notificationInfo.roomId = bundle.getLong("room_id");

		if (bundle.getString("host_header_url") != null) {
			notificationInfo.hostHeaderUrl = bundle.getString("host_header_url");
		}
		if (bundle.getString("host_name") != null) {
			notificationInfo.hostName = bundle.getString("host_name");
		}
		if (bundle.getString("room_bg") != null) {
			notificationInfo.roomBgUrl = bundle.getString("room_bg");
		}

		if (bundle.getString("room_name") != null) {
			notificationInfo.roomName = bundle.getString("room_name");
		}
		notificationInfo.roomStatus = bundle.getInt("room_status");
		if (binder == null) {
			AppLogger.liveInfo(TAG, "NotificationService unconnected save data");
			return;
		}
		updateNotificationInfo(notificationInfo);
	}

    /**
     * Needs notificationController from onCreate. The notification gets the current player
     * position, or 0 with no player.
     */
    private void updateNotificationInfo(RoomNotificationInfo inNotificationInfo) {
        if (inNotificationInfo == null) {
            return;
        }
        this.notificationInfo = inNotificationInfo;
        AppLogger.liveInfo(TAG, "updateLiveRoomInfo");


        notificationController.showOrUpdateNotificationInfo(notificationInfo, getCurrentPosition());

    }

    /**
     * Replaces roomInfo directly without calling onRoomInfoChanged2. A bundle without room_info
     * sets roomInfo to null.
     */
    public void setRoomInfo(Bundle bundle) {
        if (bundle != null) {
            roomInfo = (DataLiveRoomInfo) bundle.getSerializable("room_info");
        }
    }

    /**
     * Requests full, indefinite gain on the music stream and ignores the result. It runs on every
     * onPrepared and startPlayback.
     */
    private void requestAudioFocus4() {
        Context context = getApplicationContext();
        AudioManager audioManager =
                (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

    }

    // 音频焦点引起的播放状态变化
    public void pauseOnFocusLoss() {
        // Applies only to PC audio rooms in status 4 or 10 that are actually playing.
        if (isPcAudioRoomPlaying() && this.isPlaying()) {
            pausePlayer();
            pausedByFocus = true;
            AppLogger.videoInfo(TAG, "onAudioFocusChange====pause");
        }
    }

    public void resumeIfPausedByFocus() {
        // 之前因为音频焦点丧失暂停的，现在恢复
        if (isPcAudioRoomPlaying() && pausedByFocus) {
            startPlayback();
            AppLogger.videoInfo(TAG, "onAudioFocusChange====start");
        }
        // Cleared whether or not playback restarted, so one focus loss causes at most one resume.
        pausedByFocus = false;
    }

    private boolean isPcAudioRoomPlaying() {
        return roomInfo != null && roomInfo.isPCAudioRoomType()
                && (roomInfo.getStatus() == 4
                || roomInfo.getStatus() == 10);
    }

    /**
     * Each call starts a fresh source for the given URL and reuses the player when its type still
     * matches. An empty URL returns before any state changes, but the client has already been sent
     * the onTipShown message.
     */
    public void openVideo2(String videoPathUrl, int protocolType,
                           boolean useCache, int videoType) {
        if (callback != null) {
            try {
                callback.onTipShown("openVideo= url:"+videoPathUrl)  ;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        AppLogger.videoInfo("LivePlayBaseService openVideo() start = url:"
                + videoPathUrl + ", videoType = "
                + videoType + ", protocolType = " + PlayerSourceData.getPlayerProtocolType(protocolType));
        if (TextUtils.isEmpty(videoPathUrl)) {
            return;
        }
        stopped = false;
        playRetryCount = 0;
        bufferPercent = 0;
        // Only the previous player type is carried over, so the check below can detect a type
        // switch. On the first open there is no previous source, and the type is whatever
        // PlayerSourceData starts with.
        PlayerSourceData lastSourceData = sourceData;
        sourceData = new PlayerSourceData();
        if (lastSourceData != null) {
            sourceData.setPlayerType(lastSourceData.getPlayerType());
        }
        sourceData.setPlayerUrl(videoPathUrl);
        sourceData.setProtocolType(PlayerSourceData.getPlayerProtocolType(protocolType));
        // Without a host IP the open still goes ahead without the DNS fields; the client is only
        // told onRetry.
        if (TextUtils.isEmpty(hostIp)) {
            AppLogger.videoInfo("openVideo() host ip is null, not enable DNS");
            if (callback != null) {
                try {
                    callback.onRetry();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else {
            sourceData.setHostIp(hostIp);
            sourceData.setHost("pull.live.example");
        }
        // The uid is cached after the first successful lookup. If no client is bound or the call
        // fails, it stays 0 and the trace id becomes "0".
        if (uid == 0) {
            AppLogger.videoInfo("openVideo() uid is zero");
            if (callback != null) {
                try {
                    uid = callback.getUidOrVisitorId();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        sourceData.setTraceId(String.valueOf(uid));
        // For example, if the last player was type 10 and videoType is 10, the player is reused;
        // any other videoType resets it and builds a new one. createMediaPlayer2 then writes
        // videoType into the new sourceData.
        if (mediaPlayer == null || sourceData.getPlayerType() != videoType) {
            createMediaPlayer2(videoType, useCache);
        }
        mediaPlayer.openVideo3(sourceData);
    }

    /**
     * 获取当前播放的时间戳
     *
     * @return 当前播放的时间戳
     */
    public long getCurrentTimestamp() {
        // Same value as the player's current position; 0 with no player.
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition() ;

        }
        return 0L;
    }

    public void setHostIp(String hostIp) {
        this.hostIp = hostIp;

    }

    /**
     * Uses the same listener as requestAudioFocus4 so the system drops that registration.
     */
    private void abandonAudioFocus4() {
        Context context = getApplicationContext();
        AudioManager audioManager =
                (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(audioFocusListener);
    }

    /**
     * Static entry point used by the focus listener for AUDIOFOCUS_GAIN.
     */
    static void onAudioFocusGained(LivePlayBaseService service) {
        service.resumeFromFocus();
    }

    /**
     * 尝试从音频焦点中恢复
     */
    private void resumeFromFocus() {
        // Restarts playback only if pauseIfPlaying paused it. The client is still sent
        // onLandscapeChanged(false) when the helper allows the dialog, even if nothing restarted.
        resumeIfPaused();
        if (AudioFocusSpHelper.canShowFocusLossDialog()) {
            if (callback != null) {
                try {
                    callback.onLandscapeChanged(false);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private InterParamTag getTallaLioTag() {
        // Returns null without roomInfo; that null is passed on to queryLiveRoomInfo as is.
        if (roomInfo == null) {
            return null;
        }
        InterParamTag interParamTag = roomInfo.getLiveInterParamTag();
        return interParamTag;
    }

    /**
     * Runs on every bind. Only intents with a non-empty bind_from carry configuration; other
     * intents leave the network setup as it is.
     */
    private void parseProcessParams(Intent intent) {
        if (intent == null) {
            return;
        }
        String from = intent.getStringExtra("bind_from");
        AppLogger.liveInfo("parseAndSetProcessParams: " + from);
        if (TextUtils.isEmpty(from)) {
            AppLogger.liveInfo("from is not user");
            return;
        }
        String jwt = intent.getStringExtra("token");
        NetServiceFactory.updateToken(jwt);

        String appId = intent.getStringExtra("appId");
        String clientId = intent.getStringExtra("clientId");
        String baseUrl = intent.getStringExtra("baseUrl");
        String unchangedUa = intent.getStringExtra("unchangedUa");
        String uxuuid = intent.getStringExtra("uxid");
        String visitorId = intent.getStringExtra("visitor_id");
        String hostName = intent.getStringExtra("host_name");
        String unchangedExpand = intent.getStringExtra("unchangedExpand");
        String distinctId = intent.getStringExtra("distinctId");
        // Defaults to 0 when the extra is missing.
        int pkcApiVersion = intent.getIntExtra("PKC_INFO_API_VERSION", 0);
        Object pkcApiVersionMapObject = intent.getSerializableExtra("api_version_map");
        // The map is merged only when it arrives as a HashMap. Its entries are cast to String
        // without a check, and they must be merged before initialize runs below.
        if (pkcApiVersionMapObject instanceof HashMap<?, ?>) {
            HashMap<String, String> pkcApiVersionMap = (HashMap<String, String>) pkcApiVersionMapObject;
            PublicKeyManager.Companion.getDomainPathFormats().putAll(pkcApiVersionMap);
        }
        PublicKeyManager.Companion.getInstance().initialize(pkcApiVersion);
        NetServiceFactory.initAppConfig(clientId, appId, baseUrl, unchangedUa, uxuuid, visitorId, hostName,
                unchangedExpand, distinctId);
        String baseDirName = intent.getStringExtra("app_base_dir");
        // A non-empty base directory both sets the directory and turns AppLogger off for this
        // process.
        if (!TextUtils.isEmpty(baseDirName)) {
            AppConfig.INSTANCE.setBaseDirName(baseDirName);
            AppLogger.setEnabled(false);
        }
    }

    /**
     * 初始化（创建）播放器，如果需要换视频类型，需要销毁旧的播放器，创建新的播放器，通过videoType判断媒体类型
     *
     * @param playerType 播放器视频类型
     */
    protected MediaPlayerBase createMediaPlayer2(int playerType, boolean useCache) {
        // The old player is reset and dropped before the new one is built, so only one player
        // exists at a time.
        if (mediaPlayer != null) {
            mediaPlayer.reset("createMediaPlayer()");
            mediaPlayer = null;
        }
        // Records the type so the next openVideo2 can compare against it.
        if (sourceData != null) {
            sourceData.setPlayerType(playerType);
        }
        // Type 10 selects one implementation; every other value selects the other.
        if (playerType == 10) {
            AppLogger.videoInfo(TAG + " createMediaPlayer: AliMediaPlayer");
            mediaPlayer = new AliyunMediaPlayer(this, useCache);
        } else {
            AppLogger.videoInfo(TAG + " createMediaPlayer: IjkMediaPlayer");
            mediaPlayer = new UXMediaPlayer(this, useCache);
        }
        mediaPlayer.setLogEnabled(true);
        String logPath = StoragePaths.getUlogSubDir();
        mediaPlayer.setLogPath(logPath);
        // The new player reports to this service. The stored surface is applied so a player swap
        // keeps rendering.
        mediaPlayer.setListener(this);
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        return mediaPlayer;
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName,
                                 int clientUid,
                                 @Nullable Bundle rootHints) {
        // Returns the same root for every caller; onLoadChildren lists items only under this id.
        return new BrowserRoot("root_id", null);
    }

    /**
     * 播放数据加载状态回调
     *
     * @param code    加载状态码
     * @param message 加载状态信息
     */
    @Override
    public void onLoadingStatus(final int code, final int message) {
        // Forwards the code and message as buffer progress; any exception from the client is
        // printed.
        if (null != callback) {
            try {
                callback.onBufferProgress(code, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 播放数据缓冲进度
     *
     * @param percent 缓冲进度
     */
    @Override
    public void onBufferedPercent(int percent) {
        // Only stored here; getBufferPercent returns it while a player exists.
        bufferPercent = percent;
    }

    /**
     * A player error (network or stream) is reported to the client as onError(code, value).
     */
    @Override
    public void onError3(int what, int extra) {
        if (null != callback) {
            try {
                // The extra code is turned into a string for the client.
                callback.onError(what, String.valueOf(extra));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSeekFinished() {
        // Relayed to the client as onResume.
        if (callback != null) {
            try {
                callback.onResume();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 播放器获取到第一帧的处理
     */
    @Override
    public void onFirstFrame() {
        // Relayed to the client as onStop.
        if (callback != null) {
            try {
                callback.onStop();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 视频渲染开始的回调
     *
     * @param code 返回码
     */
    @Override
    public void onRenderingStart(String code) {
        // The code string is relayed as onMessageReceived.
        if (callback != null) {
            try {
                callback.onMessageReceived(code);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPrepared() {
        // The client is told first. Then focus is requested, the exception notification is cleared
        // through status 0, and the retry count is reset.
        if (callback != null) {
            try {
                callback.onPrepared();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        AppLogger.videoInfo(TAG + " PlayService player onPrepared, playType = " + (sourceData != null ? sourceData.getPlayerType() : "unknown"));

        requestAudioFocus4();
        notifyPlayStatus(true);
        playRetryCount = 0;

    }


    @Override
    public void onVideoSizeChanged(int width, int height, int windowWidth, int windowHeight) {
        if (null != callback) {
            try {
                callback.onRectChanged(width, height, windowWidth, windowHeight);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCompletion() {
        // notifyPlayStatus(false) has no effect; the event reaches the client as onStart.
        notifyPlayStatus(false);
        if (null != callback) {
            try {
                callback.onStart();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onPlayFailed(int errorCode, String errorMsg, boolean needRetry, PlayerSourceData data) {
        // Only logged; needRetry and data are not used here.
        AppLogger.videoInfo(TAG + " onError() errorCode : " + errorCode + ", errorMsg : " + errorMsg);
    }

    @Override
    public void onStart() {
        notifyPlayStatus(true);
    }

    @Override
    public void onPause2() {
        notifyPlayStatus(false);
    }

    @Override
    public void onMessage(String s) {
        // Relayed to the client as onUserEnter.
        if (null != callback) {
            try {
                callback.onUserEnter(s);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onSeiMessage(String s) {
        // Relayed to the client as onUserExit.
        if (null != callback) {
            try {
                callback.onUserExit(s);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onInfoMessage(String s) {
        // Relayed to the client as onTipShown.
        if (null != callback) {
            try {
                callback.onTipShown(s);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onErrorMessage(String s) {
        // Posted through the handler so the toast is shown on the handler's thread; empty strings
        // are dropped.
        if (null != weakHandler && !TextUtils.isEmpty(s)) {
            Message msg = Message.obtain();
            msg.obj = s;
            msg.what = MSG_TOAST;
            weakHandler.sendMessage(msg);
        }

    }

    @Override
    public void onCacheLog(String log, String url) {
        // Relayed to the client as onPlayerEvent with the log and URL.
        if (null != callback) {
            try {
                callback.onPlayerEvent(log, url);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUrlChanged(String urls) {
        // Relayed to the client as onGiftReceived.
        if (null != callback) {
            try {
                callback.onGiftReceived(urls);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * roomInfo is always replaced. onRoomInfoChanged2 fires only for the first info or a different
     * room id, so same-room refreshes do not re-run the subclass hook.
     */
    @Override
    public void onRoomInfoChanged(DataLiveRoomInfo info) {
        AppLogger.liveInfo(TAG, "onLivePlayServiceRoomInfo: " + info);
        // A null info is ignored and the current roomInfo is kept.
        if (info != null) {
            DataLiveRoomInfo oldInfo = roomInfo;
            roomInfo = info;
            if (oldInfo == null || oldInfo.getRoomId() != info.getRoomId()) {
                onRoomInfoChanged2(info);
            }
        }
    }

    /**
     * Hook for subclasses; the base does nothing.
     */
    protected void onRoomInfoChanged2(DataLiveRoomInfo info) {

    }

    public int getCurrentPosition() {
        // The long position is cast to int, which wraps once it passes 2147483647 ms, roughly 24.8
        // days.
        return mediaPlayer != null ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return mediaPlayer != null ? (int) mediaPlayer.getDuration() : 0;
    }

    public int getBufferPercent() {
        // Returns 0 with no player, even if an older percent is still stored.
        return mediaPlayer != null ? bufferPercent : 0;
    }

    public int getVideoWidth() {
        return mediaPlayer != null ? mediaPlayer.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return mediaPlayer != null ? mediaPlayer.getVideoHeight() : 0;
    }

    /**
     * The notification gets the requested time, not the position the player reaches. The log line
     * is written even when there is no player.
     */
    public void seekTo(int timeMs) {
        if (null != mediaPlayer) {
            mediaPlayer.seekTo(timeMs);
            updateNotificationPlayState(isPlaying(), timeMs);
        }
        AppLogger.videoInfo(TAG, "seek");
    }

    /**
     * Decodes the app icon on every call and uses the room id as the media id.
     */
    private MediaDescriptionCompat buildMediaDescription(DataLiveRoomInfo roomInfo) {
        Resources resources = getApplicationContext().getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_app);
        return new MediaDescriptionCompat.Builder()
                .setMediaId(String.valueOf(roomInfo.getRoomId()))
                .setTitle(roomInfo.getTitle())
                .setSubtitle(roomInfo.getNickName())
                .setIconBitmap(bitmap)
                .build();
    }

    /**
     * Releases the player, drops audio focus, leaves the foreground and removes its notification,
     * cancels the guide notification, then stops the service.
     */
    public void stopPlaybackAndService() {
        //停止播放
        releasePlayer2();
        abandonAudioFocus4();
        sourceData = null;
        stopForeground(true);
        cancelNotification();
        stopSelf();
    }


    @Override
    public void onLoadChildren(
            @NonNull final String parentId,
            @NonNull final Result<List<MediaBrowserCompat.MediaItem>> result) {
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
        // Only the root id with known roomInfo yields one playable item; every other case sends an
        // empty list right away.
        if ("root_id".equals(parentId) && roomInfo != null) {
            MediaBrowserCompat.MediaItem mediaItem =
                    new MediaBrowserCompat.MediaItem(buildMediaDescription(roomInfo),
                            MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
            mediaItems.add(mediaItem);
        }
        result.sendResult(mediaItems);
    }


    /**
     * Turns the request into JSON and sends it to the client as onPlayUrlChanged.
     */
    @Override
    public void setPlayerEventListener(LivePlayTokenRequest request) {
        AppLogger.liveInfo(TAG, "getLivePlayServiceNewToken: " + roomInfo);
        if (callback != null) {
            try {
                callback.onPlayUrlChanged(GsonUtil.toJson(request));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 释放当前播放器
     */
    public void releasePlayer2() {
        // The listener is cleared so late events from the old player no longer reach this service.
        // The native profile call runs on the thread pool instead of the caller's thread.
        if (mediaPlayer != null) {
            mediaPlayer.reset("player service releasePlayer()");
            mediaPlayer.setListener(null);
            mediaPlayer = null;
            ThreadPoolManager.getInstance()
                    .postTask(new Runnable() {
                        @Override
                        public void run() {
                            IjkMediaPlayer.native_profileEnd();
                        }
                    });
        }
        // Cleared even with no player, so the next openVideo2 starts without a previous player
        // type.
        sourceData = null;
    }

    /**
     * 停止当前播放
     */
    public void stopPlayback() {
        // Only calls resetRotation on the player; playback state is untouched.
        if (mediaPlayer != null) {
            mediaPlayer.resetRotation();
        }
    }

    /**
     * 判断当前播放器转态是不是空转状态
     *
     * @return true 是空转状态
     */
    public boolean isPlayerIdle() {
        // Idle when there is no player or the player reports it is released.
        return mediaPlayer == null || mediaPlayer.isReleased();
    }


    /**
     * 判断当前播放是不是播放结束状态
     */
    public boolean isPlayerCompleted() {
        // No player counts as completed.
        if (mediaPlayer == null) {
            return true;
        } else {
            return mediaPlayer.isStopped();
        }
    }



    public void setSurface(Surface surface) {
        // Stored first so that players created later also receive it.
        this.surface = surface;
        if (null != mediaPlayer) {
            mediaPlayer.setSurface(surface);
        }
    }

    /**
     * 获取缓冲进度
     */
    public int getBufferedPosition() {
        // Returns the current position while the player is not stopped, and 0 when it is stopped
        // or missing.
        return mediaPlayer != null ?
                !mediaPlayer.isStopped() ? (int) mediaPlayer.getCurrentPosition() : 0 : 0;
    }

	public void startPlayback() {
		// Focus is requested only when a player exists; the log line is written either way.
		if (mediaPlayer != null) {
			mediaPlayer.start();
			requestAudioFocus4();
		}
		AppLogger.videoInfo(TAG, "start");
	}

	public void setRoomId(long roomId, boolean isRobot) {
		this.roomId = roomId;
		// Robot rooms skip the room info query, and so do calls made before onCreate creates
		// requestClient.
		if (requestClient != null && !isRobot) {
			requestClient.queryLiveRoomInfo(roomId, TAG_ANDROID, getTallaLioTag());
		}
		AppLogger.liveInfo(TAG, "setRoomId :" + roomId);
	}

	public void pausePlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
		AppLogger.videoInfo(TAG, "pause");
	}

    @Override
    public IBinder onBind(Intent intent) {
        // Process parameters are parsed on every bind, before the shared binder is returned.
        AppLogger.liveInfo(TAG, "Service onBind");
        parseProcessParams(intent);
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Hook that runs inside onCreate before the SDK init, requestClient and notificationController
     * exist, so an override must not use them.
     */
    protected void onServiceCreated() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so the toast handler can find a context.
        appContext = this;
        onServiceCreated();
        initThirdPartySdk();
        requestClient = new LivePlayDataProvider();
        requestClient.setListener(this);
        // Must come after the hook and before mediaSession, which is taken from this controller.
        notificationController = new RoomNotificationController(getApplicationContext(), shouldUseDefaultChannel());
        mediaSession = notificationController.getMediaSession();
        registerReceivers();
        registerLockScreenReceiver();
    }

    /**
     * Static accessor used by the handler callback to reach appContext.
     */
    static Context getAppContext(LivePlayBaseService service) {
        return service.appContext;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Receivers go first, then the player and focus. Pending handler messages are removed so
        // no toast appears after destroy, and the notification controller is released before logs
        // are flushed.
        unregisterReceivers();
        releasePlayer2();
        abandonAudioFocus4();

        if (callback != null) {
            try {
                callback.onTipShown("service onDestroy");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        AppLogger.liveInfo(TAG, "Service onDestroy");
        if (null != weakHandler) {
            weakHandler.removeCallbacksAndMessages(null);
        }

        if (null != notificationController) {
            notificationController.removeNotification();
            notificationController.release();
        }

        AppLogger.flush();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.liveInfo(TAG, "Service onStartCommand");
        // Promotes the service to the foreground on every start command, using the controller
        // built in onCreate. START_STICKY asks the system to recreate the service after it is
        // killed.
        startForeground(notificationController.getNotificationId(), notificationController.getNotification());
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        AppLogger.liveInfo(TAG, "Service onTaskRemoved, cleaning up.");
        // In a container environment the method returns early: no cleanup runs and super is not
        // called, so playback continues.
        if (ContainerDetector.isContainerEnvironment()) {
            AppLogger.liveInfo(TAG, "onTaskRemoved: Running in ZhuoYiTong container, keep player alive");
            return;
        }
        // 手动清理资源
        if (notificationController != null) {
            notificationController.removeNotification();
        }
        if (mediaPlayer != null) {
            mediaPlayer.reset("onTaskRemoved");
            mediaPlayer = null;
        }
        stopForeground(true);
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }

    public void updateNotificationPlayState(final boolean isPlaying, final int timeMs) {
        // Does nothing before onCreate builds the controller.
        if (notificationController != null) {
            notificationController.refreshPlaybackAndNotification(isPlaying, timeMs);
        }
    }

    public void cancelNotification() {
        // Any exception from the notification is printed.
        try {
            if (roomNotificationManager != null) {
                roomNotificationManager.cancelNotification();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPlayExceptionNotification() {
        try {
            // Created once and reused for later shows.
            if (roomNotificationManager == null) {
                roomNotificationManager = new LiveGuideNotification(this);
                roomNotificationManager.createNotification();
            }
            roomNotificationManager.showNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updatePlayExceptionStatus(int status) {
        try {
            AppLogger.liveInfo(TAG, "updatePlayExceptionStatus status = " + status);
            // For example, onPrepared passes 0, which cancels the guide notification. 3001 shows
            // it only when the helper allows. Every status is then stored under
            // live_pause_error_code.
            if (status == 0) {
                cancelNotification();
            } else if (status == 3001 && PlayStopExceptionHelper.shouldShowNotificationGuide(this)) {
                showPlayExceptionNotification();
            }
            SharedPreferencesProvider.putValue(getApplicationContext(), "live_pause_error_code", status);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
