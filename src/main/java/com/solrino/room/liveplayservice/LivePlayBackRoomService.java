/*
 * Runs playback of a recorded live room as a service on top of LivePlayBaseService. Starting play
 * starts two handler loops: one sends progress to the client callback every 500 ms and throttles
 * server status submits, the other saves the buffered position every 5 s. Pausing, failing or
 * releasing the player stops both loops. Failures are retried up to five times. Network URLs can
 * be re-opened through a local video cache. Media-session buttons, headset events and state-ask
 * broadcasts feed back into the player. Client calls are wrapped so a failing callback never
 * breaks playback.
 */
package com.solrino.room.liveplayservice;

import android.bluetooth.BluetoothHeadset;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.RemoteException;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import com.solrino.base.utils.ReceiverUtils;
import com.solrino.base.utils.store.StoragePathsKt;
import com.solrino.room.ILivePlayCallback;
import com.solrino.room.liveplayservice.base.LivePlayBaseService;
import com.solrino.room.liveplayservice.mediaplayer.MediaPlayerBase;
import com.solrino.room.liveplayservice.mediaplayer.PlayerSourceData;
import com.solrino.room.liveplayservice.recever.LivePlayHeadSetReceiver;
import com.solrino.room.utils.PlaybackProgressCache;
import com.solrino.sharedbox.receiver.AskPlayServiceStateReceiver;
import app.tallalio.InterParamTag;
import app.log.AppLogger;

import java.io.File;

/**
 * 直播回放服务
 */
public class LivePlayBackRoomService extends LivePlayBaseService {
    private final static String TAG = "LivePlayBackRoomService";

    /**
     * Wait after loading status 702 before the notification is refreshed by statusRunnable.
     */
    public static final int STATUS_DELAY_MS = 1000;

    /**
     * Period of the progress loop, which also sets how finely the 30 s report gap below is
     * checked.
     */
    private static final int PROGRESS_DELAY_MS = 500;
    /**
     * Period of the loop that saves the playback position.
     */
    private static final int REPORT_DELAY_MS = 5 * 1000;
    /**
     * Minimum gap between submitPlayStatus calls. With 500 ms ticks and lastReportTime first set
     * at t, the first submit happens on the first tick at or after t + 30000.
     */
    private int reportInterval = 30 * 1000; //30s 上报间隔

    /**
     * Set only while openVideo3 runs inside onPlayFailed. If that call fails synchronously and
     * re-enters onPlayFailed, the nested call skips retrying.
     */
    private boolean isRetrying;

    /**
     * Zero means the progress loop has not yet ticked; its first tick stamps the current time
     * instead of submitting.
     */
    private long lastReportTime;

    private final long playbackType = 566L;

    private AskPlayServiceStateReceiver askStateReceiver;

    private LivePlayHeadSetReceiver headsetReceiver;

    @Override
    protected void registerReceivers() {
        super.registerReceivers();
        // Receives broadcasts that ask for the play service state; it is registered together with
        // the base receivers and removed in unregisterReceivers.
        askStateReceiver = new AskPlayServiceStateReceiver(this, 2);
        IntentFilter askPlayIntentFilter = new IntentFilter();
        askPlayIntentFilter.addAction("com.solrino.kilaaudio.ACTION_PLAY_SERVICE_STATUS_ASK");
        ReceiverUtils.registerReceiver(this, askStateReceiver, askPlayIntentFilter);
    }

    @Override
    protected void unregisterReceivers() {
        super.unregisterReceivers();
        // The null check covers an unregister that arrives before registerReceivers has run.
        if (askStateReceiver != null) {
            unregisterReceiver(askStateReceiver);
        }
    }

    /**
     * 定时记录播放位置
     */
    private Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            if (weakHandler == null) {
                return;
            }
            // Removing before re-posting keeps at most one pending copy, even if startReportTimer
            // posted one as well.
            weakHandler.removeCallbacks(reportRunnable);
            weakHandler.postDelayed(reportRunnable, REPORT_DELAY_MS);
            // The run is rescheduled before the save, so the 5 s loop keeps going until
            // stopReportTimer removes it.
            reportPlayPosition();
        }
    };

    /**
     * 记录播放进度
     */
    public void reportPlayPosition() {
        // Stores the buffered position under the room id, which lets a later session resume from
        // about the last 5 s save.
        PlaybackProgressCache.savePlaybackPosition(getRoomId(), getBufferedPosition());
    }

    public void startProgressTimer() {
        if (weakHandler == null) {
            return;
        }
        // Restarting cancels any pending tick first, so repeated play notifications never stack
        // several progress loops.
        weakHandler.removeCallbacks(progressRunnable);
        weakHandler.postDelayed(progressRunnable, PROGRESS_DELAY_MS);
    }


    /**
     * 更新播放状态
     */
    @Override
    public void notifyPlayStatus(boolean isPlaying) {
        super.notifyPlayStatus(isPlaying);
        if (callback != null) {
            try {
                callback.onFullscreenChanged(isPlaying);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isPlaying) {
            // When playback really starts, focus handling is reset and both loops begin; any stop
            // state ends both loops, so no saves or progress happen while paused.
            resumeOnFocus = false;
            setFocusLossToastFlag(true);
            startReportTimer();
            startProgressTimer();
        } else {
            stopReportTimer();
            stopProgressTimer();
        }

        // The notification gets the new state together with the current position, keeping its
        // progress in step with the player.
        updateNotificationPlayState(isPlaying, getBufferedPosition());
    }

    /**
     * 更新播放进度并按间隔上报
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            int position = getBufferedPosition();
            // A negative position ends the loop without re-posting. Progress stops until
            // startProgressTimer is called again, usually by the next notifyPlayStatus(true).
            if (position < 0) {
                return;
            }

            try {
                // The field is read into a local once, so a concurrent clear cannot null it
                // between the check and the call.
                ILivePlayCallback cb = callback;
                if (cb != null) {
                    cb.onProgress(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            long currentTime = System.currentTimeMillis();

            if (lastReportTime == 0) {
                lastReportTime = currentTime;
            }

            // The submit is throttled by reportInterval, not by the 500 ms tick. If requestClient
            // is null, lastReportTime does not advance.
            if (requestClient != null && currentTime - lastReportTime >= reportInterval) {
                requestClient.submitPlayStatus(roomId, "Android_LivePlayBaseService", getLiveInterParam());
                lastReportTime = currentTime;
            }
            weakHandler.removeCallbacks(progressRunnable);
            weakHandler.postDelayed(progressRunnable, PROGRESS_DELAY_MS);
        }
    };

    /**
     * Returns null when no room info is loaded, and that null is passed straight to
     * submitPlayStatus.
     */
    private InterParamTag getLiveInterParam() {
        if (roomInfo == null) {
            return null;
        }
        return roomInfo.getLiveInterParamTag();
    }

    public void startReportTimer() {
        if (weakHandler == null) {
            return;
        }
        weakHandler.removeCallbacks(reportRunnable);
        weakHandler.postDelayed(reportRunnable, REPORT_DELAY_MS); //5s 一次定时
    }

    private void stopReportTimer() {
        // reportRunnable is assigned at construction, so in practice only the handler can be null
        // here.
        if (weakHandler != null && reportRunnable != null) {
            weakHandler.removeCallbacks(reportRunnable);
        }
    }

    private void stopProgressTimer() {
        if (weakHandler != null && progressRunnable != null) {
            weakHandler.removeCallbacks(progressRunnable);
        }
    }

    /**
     * 播放失败
     *
     * @param errorCode    错误码
     * @param errorMessage 错误消息
     */
    @Override
    public void onPlayFailed(final int errorCode, final String errorMessage, boolean sourceUpdate, PlayerSourceData sourceData) {
        super.onPlayFailed(errorCode, errorMessage, sourceUpdate, sourceData);
        MediaPlayerBase mediaPlayer2 = mediaPlayer;
        // Up to five retries: counts 0 to 4 each reopen the source, and the failure after that
        // sets exception status 3001. If a failure arrives while isRetrying is true and the count
        // is under five, neither branch runs.
        if (!isRetrying && playRetryCount < 5) {
            isRetrying = true;
            if (mediaPlayer2 != null) {
                // Reopens the same source data that failed, not a new one.
                mediaPlayer2.openVideo3(sourceData);
            }

            // The counter rises even when mediaPlayer is null, so failures without a player still
            // use up retries.
            playRetryCount++;
            isRetrying = false;

            ILivePlayCallback cb = callback;
            if (cb != null) {
                try {
                    cb.onError(errorCode, errorMessage);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            //上报失败的状态
            notifyPlayStatus(false);
        } else if (playRetryCount >= 5) {
            updatePlayExceptionStatus(3001);
        }
    }

    @Override
    public void onLoadingStatus(int what, int extra) {
        super.onLoadingStatus(what, extra);
        try {
            // On 701 the pending status refresh is cancelled and the notification shows buffering.
            // On 702 a refresh is scheduled one second later. Any exception, such as a missing
            // handler, is printed and ignored.
            if (701 == what) {
                weakHandler.removeCallbacks(statusRunnable);
                notificationController.setBuffering(getBufferedPosition());
            } else if (702 == what) {
                weakHandler.postDelayed(statusRunnable, STATUS_DELAY_MS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final Runnable statusRunnable = new Runnable() {
        @Override
        public void run() {
            // This is a one-shot refresh: the runnable removes any queued copy of itself and does
            // not re-post.
            weakHandler.removeCallbacks(statusRunnable);
            if (notificationController != null) {
                notificationController.refreshPlaybackAndNotification(isPlaying(), getBufferedPosition());
            }
        }
    };

    private void setupMediaSessionCallback() {
        // Needs mediaSession created by the base onCreate; if it is missing, media-button control
        // is only logged and not wired.
        if (mediaSession == null) {
            AppLogger.videoInfo(TAG, "PlayService mediaSession == null");
            return;
        }
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPause() {
                super.onPause();
                AppLogger.videoInfo(TAG, "PlayService mediaSession onPause");
                pausePlayer();
            }

            @Override
            public void onPlay() {
                super.onPlay();
                AppLogger.videoInfo(TAG, "PlayService mediaSession onPlay");
                startPlayback();
            }

            @Override
            public void onSkipToNext() {
                super.onSkipToNext();
                AppLogger.videoInfo(TAG, "PlayService mediaSession onSkipToNext");
            }

            @Override
            public void onSkipToPrevious() {
                super.onSkipToPrevious();
                AppLogger.videoInfo(TAG, "PlayService mediaSession onSkipToPrevious");
            }

            @Override
            public void onSeekTo(long position) {
                super.onSeekTo(position);
                // The long position is cast to int, so only positions that fit in an int reach
                // seekTo unchanged.
                seekTo((int) position);
            }

        });
    }

    /**
     * The data provider's player message goes to the client as LivePlayRoomService sends it.
     */
    @Override
    public void onPlayerMessage(String msg) {
        if (callback != null) {
            try {
                // Player messages go to the client as switch-URL events; a failing client call is
                // printed and ignored.
                callback.onSwitchUrl(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMessage(final String data) {
        ILivePlayCallback cb = callback;
        if (cb != null) {
            try {
                // Data messages go to the client unchanged; exceptions from the client are
                // swallowed.
                cb.onMessageReceived(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public boolean shouldUseDefaultChannel() {
        return true;
    }

    private boolean isNetworkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("file://")) {
            return false;
        }
        return url.contains("://");
    }

    @Override
    public void openVideo2(final String url, final int position, boolean useCache, final int seekTo) {
        // The base class always opens the URL first; the cache path below may then replace it.
        super.openVideo2(url, position, useCache, seekTo);

        // Only network URLs opened with the cache flag register a cache listener. Local files and
        // cache-disabled opens play directly.
        if (useCache && isNetworkUrl(url)) {
            com.jeffmony.videocache.VideoProxyCacheManager.n().l(url, new v5.IVideoCacheListener() {
                @Override
                public void a(x5.VideoCacheInfo videoCacheInfo) {

                }

                @Override
                public void b(x5.VideoCacheInfo videoCacheInfo) {

                }

                @Override
                public void c(x5.VideoCacheInfo videoCacheInfo, int progress) {
                    // 改用缓存信息中的地址重新打开
                    releasePlayer2();
                    openVideo2(videoCacheInfo.o(), position, false, seekTo);
                }

                @Override
                public void d(x5.VideoCacheInfo videoCacheInfo) {

                }

                @Override
                public void e(x5.VideoCacheInfo videoCacheInfo) {

                }
            });
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must follow super.onCreate so the media session exists before callbacks are attached.
        setupMediaSessionCallback();

        // Listens for wired headset plug changes and Bluetooth headset connection changes; it is
        // unregistered in onDestroy.
        headsetReceiver = new LivePlayHeadSetReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        ReceiverUtils.registerReceiver(this, headsetReceiver, intentFilter);

        // Sets up the shared cache manager once per service creation, with its store under the app
        // cache dir at video-cache/playback_cache, before any openVideo2 can use it.
        com.jeffmony.videocache.VideoProxyCacheManager.Builder builder = new com.jeffmony.videocache.VideoProxyCacheManager.Builder()
                .d(new File(StoragePathsKt.getCacheDir2(), "video-cache/playback_cache").getAbsolutePath())
                .b(60000)
                .h(60000)
                .c(172800000L)
                .f(524288000L);

        com.jeffmony.videocache.VideoProxyCacheManager.n().r(builder.a());
        // Routes the cache library's logging through CacheLogAdapter.
        com.jeffmony.videocache.utils.i_2.b().d(new CacheLogAdapter());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the headset registration made in onCreate.
        unregisterReceiver(headsetReceiver);
    }

    @Override
    public void releasePlayer2() {
        super.releasePlayer2();
        // The loops are stopped after every release, so none keeps ticking against a released
        // player, including the release done before a cache reopen.
        stopProgressTimer();
        stopReportTimer();
    }
}
