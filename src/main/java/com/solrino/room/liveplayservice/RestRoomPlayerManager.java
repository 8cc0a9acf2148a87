/*
 * Plays a queue of rest-room video or audio items inside the live play service.
 * RestLoopPlayManager supplies the items, and each item gets a freshly built IMediaPlayer.
 * Completion moves to the next item, and errors re-prepare the current one a limited number of
 * times before ending. Network disconnects and audio-focus loss record lastPauseTime. On reconnect
 * or focus regain, correctProgress refetches the current play if that pause lasted too long.
 * setRestLoopData must run first to create the presenter. release drops the service reference, so
 * startPlay and correctProgress return early afterwards.
 */
package com.solrino.room.liveplayservice;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;

import app.log.AppLogger;

import com.solrino.base.network.monitor.NetworkStateReceiver;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.store.StoragePathsKt;
import com.solrino.collect.player.PlayerFactory;
import com.solrino.room.ILivePlayCallback;
import com.solrino.room.core.data.DataRestLoopPlay;

import connection.ConnectionListener;

import java.util.List;

import net.lanvotro.NetworkUtils;

import tv.danmaku.uxijk.media.player.IMediaPlayer;

/**
 * 休眠直播间播放视频
 *
 */
public class RestRoomPlayerManager implements RestLoopPlayListener {

    private LivePlayRoomService livePlayRoomService;
    private static final String TAG = "RestRoomPlayerManager";

    /**
     * Error retries allowed per item before giving up. retryCount goes 0→1→2→3 on the first three
     * errors, each re-preparing the item. The fourth consecutive error finds 3 >= 3 and ends
     * playback.
     */
    public static final int MAX_RETRY_COUNT = 3;
    /**
     * Pause length in milliseconds (60 000) past which isProgressStale reports true.
     */
    public static final long REST_TIMEOUT_MS = 60 * 1000;
    private Surface surface;
    private IMediaPlayer mediaPlayer;

    private ConnectionListener networkListener;


    /**
     * Network monitoring and audio focus start here, before any loop data arrives; release undoes
     * both.
     */
    public RestRoomPlayerManager(LivePlayRoomService livePlayRoomService, ILivePlayCallback listener) {
        this.livePlayRoomService = livePlayRoomService;
        this.listener = listener;
        registerNetworkListener();
        requestAudioFocus5();
    }

    /**
     * One listener object is registered for every callback type on every player createPlayer
     * builds.
     */
    private PlayerListener playerListener = new PlayerListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            super.onCompletion(iMediaPlayer);
            // Advances the queue. When the queue is empty, playNextLoop refetches the current play
            // instead of stopping.
            playNextLoop();
        }

        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
            // Retries are used up, so reset the counter, notify the callback and tear everything
            // down.
            if (retryCount >= MAX_RETRY_COUNT) {
                retryCount = 0;
                AppLogger.liveInfo(TAG, "rest room play error , try count > 5 , code:" + i);
                // The field is copied into a local so the null check and the call see the same
                // object. The finally block releases even if onEnded throws.
                ILivePlayCallback listener = RestRoomPlayerManager.this.listener;
                if (listener == null) {
                    release();
                    return true;
                }
                try {
                    listener.onEnded();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    release();
                }
                return true;
            }

            if (restPlayPresenter == null) {
                return true;
            }

            DataRestLoopPlay loopPlay = restPlayPresenter.getCurrentPlay();
            if (loopPlay == null) {
                return true;
            }
            // A retry rebuilds a whole new player for the same item, because startPlayback
            // releases the failing one first.
            startPlayback(livePlayRoomService.getApplicationContext(),
                    loopPlay.isRestVideoType(), loopPlay.getContentUrl());
            retryCount ++;
            return true;
        }

        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            super.onPrepared(iMediaPlayer);
            AppLogger.liveInfo("rest room play onPrepared");
            // A successful prepare restores the full retry budget for later errors.
            retryCount = 0;
            if (restPlayPresenter == null) {
                AppLogger.liveInfo("rest play onPrepared restPlayProxy == null");
            } else {
                DataRestLoopPlay loopPlay = restPlayPresenter.getCurrentPlay();
                // An item with a positive start time is entered at that offset (clamped by seekTo)
                // before playback starts.
                if (loopPlay != null && loopPlay.getContentStartTime() > 0) {
                    seekTo(loopPlay.getContentStartTime());
                }
                resumePlayback();
            }
        }

        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1,
                                       int i2, int i3
        ) {
            super.onVideoSizeChanged(iMediaPlayer, i, i1, i2, i3);
        }
    };

    /**
     * Publishes the item's title to the service and the callback, then builds the player. A
     * throwing callback is logged so playback still starts.
     */
    private void startPlay(DataRestLoopPlay loopPlay) {
        if (loopPlay == null) {
            AppLogger.liveInfo(TAG, "rest room loopPlay is null");
            return;
        }
        if (livePlayRoomService == null) {
            AppLogger.liveInfo(TAG, "startPlay livePlayRoomService is null");
            return;
        }

        livePlayRoomService.notifyRoomInfo(loopPlay.getContentTitle());
        ILivePlayCallback listener = this.listener;
        if (listener != null) {
            try {
                listener.onRestLoopPlay(loopPlay);
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.liveInfo("updateRestRoomLoopPlayInfo error " + e.getMessage());
            }
        }
        startPlayback(livePlayRoomService.getApplicationContext(),
                loopPlay.isRestVideoType(), loopPlay.getContentUrl());
    }

    /**
     * Release runs on the thread pool so the caller, which may be this player's own error
     * callback, is not blocked. The field is cleared at once so a new player can be created
     * immediately.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer == null) {
            return;
        }
        final IMediaPlayer temp = mediaPlayer;
        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                temp.release();
            }
        });
        mediaPlayer = null;
    }

    private void unregisterNetworkListener() {
        if (networkListener != null && livePlayRoomService != null) {
            NetworkStateReceiver.unregister(livePlayRoomService);
            NetworkStateReceiver.removeListener(networkListener);
        }
    }

    /**
     * Abandons focus with the same listener instance that requestAudioFocus5 registered.
     */
    private void abandonAudioFocus5() {
        Context context = livePlayRoomService;
        if (context == null) {
            return ;
        }
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(audioFocusListener);
    }

    /**
     * The factory type depends only on the video flag. The log directory comes from
     * StoragePathsKt.
     */
    private void createPlayer(boolean videoType) {
        if (videoType) {
            mediaPlayer = PlayerFactory.createPlayer(7);
        } else {
            mediaPlayer = PlayerFactory.createPlayer(5);
        }
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(playerListener);
            mediaPlayer.setOnCompletionListener(playerListener);
            mediaPlayer.setOnErrorListener(playerListener);
            mediaPlayer.setOnInfoListener(playerListener);
            mediaPlayer.setOnNetworkListener(playerListener);
            mediaPlayer.setOnVideoSizeChangedListener(playerListener);
            mediaPlayer.setLogPath(StoragePathsKt.getChildDirPath(""));
        }
    }

    private void registerNetworkListener() {
        if (livePlayRoomService == null) {
            return;
        }
        // A disconnect records when playback fell behind. A reconnect lets correctProgress decide
        // whether to refetch.
        networkListener = new ConnectionListener() {

            @Override
            public void onConnect(NetworkUtils.NetworkType netType) {
                AppLogger.liveInfo(TAG, "netType" + netType);
                correctProgress();
            }

            @Override
            public void onDisConnect() {
                lastPauseTime = System.currentTimeMillis();
                AppLogger.liveInfo(TAG, "" + lastPauseTime);
            }
        };
        NetworkStateReceiver.register(livePlayRoomService);
        NetworkStateReceiver.addListener(networkListener);
    }

    /**
     * Always discards the previous player before creating one. If createPlayer leaves mediaPlayer
     * null, the following call throws and the catch logs it.
     */
    private void startPlayback(Context context, boolean videoType, String url) {

        if (context == null) {
            AppLogger.liveInfo("openRestVideo mContext is null ");
            return;
        }
        try {
            releaseMediaPlayer();
            createPlayer(videoType);
            mediaPlayer.setDataSource(context.getApplicationContext(), Uri.parse(url));
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Only video items get the surface. A surface set later reaches the current player
            // through setSurface.
            if (videoType && surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            AppLogger.liveInfo("rest player error " + e.getMessage());
        }
    }

    private void requestAudioFocus5() {
        Context context = livePlayRoomService;
        if (context == null) {
            return ;
        }
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Takes the next queued item. An empty queue asks the presenter to fetch the current play
     * again.
     */
    private void playNextLoop() {
        if (restPlayPresenter == null) {
            AppLogger.liveInfo(TAG, "rest room play presenter is null");
            return;
        }
        DataRestLoopPlay loopPlay = restPlayPresenter.pollNextLoopPlay();
        if (loopPlay == null) {
            restPlayPresenter.fetchCurrentRestPlay();
        } else {
            startPlay(loopPlay);
        }
    }


    private void seekTo(long msec) {
        if (mediaPlayer == null) {
            return;
        }

        // Keeps the seek 200 ms short of the end. For example, duration 30 000 and start 45 000
        // seek to 29 800.
        final long seekMax = mediaPlayer.getDuration() - 200;
        if (msec >= seekMax) {
            msec = seekMax;
        }
        try {
            mediaPlayer.seekTo(msec);
        } catch (Exception e) {
            AppLogger.liveInfo(TAG, "seekTo error = " + e.getMessage());
        }
    }

    public void resumePlayback() {
        if (mediaPlayer != null && (!mediaPlayer.isPlaying())) {
            mediaPlayer.start();
        }
    }


    /**
     * Loop data failure ends the room the same way exhausted retries do: notify onEnded, then
     * release.
     */
    @Override
    public void onRestLoopFailed() {
        ILivePlayCallback listener = this.listener;
        if (listener == null) {
            release();
            return;
        }
        try {
            listener.onEnded();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            release();
        }
    }

    @Override
    public void onRestLoopReady() {
        playNextLoop();
    }

    /**
     * 失去焦点时记录暂停时间，重新获得焦点时校正播放进度
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            AppLogger.liveInfo(TAG, "onAudioFocusChange=" + focusChange);
            switch (focusChange) {
                // Both loss kinds fall through to record the pause time. The player itself is not
                // paused here, and other focus codes are ignored.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // 暂时失去焦点
                case AudioManager.AUDIOFOCUS_LOSS:
                    // 永久失去焦点
                    lastPauseTime = System.currentTimeMillis();
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    correctProgress();
                    break;
            }
        }
    };

    /**
     * Refetches only when the recorded pause is stale, then clears lastPauseTime either way so the
     * next pause is measured fresh.
     */
    public void correctProgress() {
        if (livePlayRoomService == null) {
            return;
        }

        if (restPlayPresenter == null) {
            AppLogger.liveInfo(TAG, "correctRestPlayerProgress rest room play presenter is null");
            return;
        }

        if (isProgressStale()) {
            restPlayPresenter.fetchCurrentRestPlay();
        }
        lastPauseTime = 0;
    }

    /** 返回当前休眠房间音视频是否已经过时太久 */
    public boolean isProgressStale() {
        // 0 means no pause is recorded. A pause at t checked at t+61 000 is stale; at exactly t+60
        // 000 it is not, since the test is strict.
        if (lastPauseTime == 0) {
            return false;
        }

        return System.currentTimeMillis() - lastPauseTime > REST_TIMEOUT_MS;
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }

        return false;
    }

    public void pausePlayer() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.pause();
    }

    /**
     * Tears down in order: pause, async player release, network listener, audio focus, then
     * references. restPlayPresenter is kept.
     */
    public void release() {
        pausePlayer();

        releaseMediaPlayer();

        unregisterNetworkListener();

        abandonAudioFocus5();

        playerListener = null;
        listener = null;

        if (surface != null) {
            surface = null;
        }
        livePlayRoomService = null;

    }

    public ILivePlayCallback listener;

    /**
     * Lets the owner seed the pause time so the next correctProgress can judge staleness.
     */
    public void setPauseTimestamp(long lastPauseTime) {
        this.lastPauseTime = lastPauseTime;
    }

    private RestLoopPlayManager restPlayPresenter;
    private int retryCount = 0;
    /**
     * Creates the presenter once and registers this object for its callbacks. If the parsed list
     * still contains the playing item, playback continues and only the title is refreshed.
     * Otherwise the list is replaced, and the loop starts or, outside loop state, everything is
     * released.
     */
    public void setRestLoopData(Bundle restData, long pauseTimestamp) {
        if (restPlayPresenter == null) {
            restPlayPresenter = new RestLoopPlayManager();
            restPlayPresenter.setListener(this);
        }
        List<DataRestLoopPlay> loopPlayList = restPlayPresenter.parseLoopPlayList(restData, pauseTimestamp);
        if (restPlayPresenter.containsCurrentPlay(loopPlayList)) {
            AppLogger.liveInfo("setRestLoopData checkCurrentDataIsPlaying is true");
            DataRestLoopPlay currentPlay = restPlayPresenter.getCurrentPlay();
            if (currentPlay != null && !TextUtils.isEmpty(currentPlay.getContentTitle())) {
                livePlayRoomService.notifyRoomInfo(currentPlay.getContentTitle());
            }
            return;
        }
        restPlayPresenter.setLoopPlayList(loopPlayList);
        if (restPlayPresenter.isLoopState()) {
            playNextLoop();
        } else {
            release();
        }
    }

    private long lastPauseTime;

    /**
     * The surface is stored for players built later and applied to the current one immediately.
     */
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }
}
